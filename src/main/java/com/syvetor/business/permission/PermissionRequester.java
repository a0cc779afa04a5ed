/*
 * Runs the permission request flow for MustCheckPermissionActivity. Each request method checks
 * existing grants first, then whether a rationale is due, and otherwise asks the system with its
 * request code. handleRequestResult maps that code and the grant results back to one of the
 * activity's handlers. The two PermissionRequest classes let the rationale handler continue or
 * cancel the request later without holding the activity strongly.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    /**
     * These codes come back in onRequestPermissionsResult; they must differ so handleRequestResult
     * can tell the two flows apart.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_PHONE_STATE = 1;

    private static final String[] STORAGE_PERMISSIONS = new String[]{};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    private PermissionRequester() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        // When the permissions are already granted, the grant handler runs at once and no system
        // dialog appears.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            // The activity's rationale handler calls proceed right away, which issues the same
            // requestPermissions call as the last branch.
            PermissionRequest permissionRequest = new StoragePermissionRequest(target);
            target.onStorageShowRationale(permissionRequest);
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_STORAGE);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // This is the phone-state counterpart of the storage flow, with its own code and
            // handlers.
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            PermissionRequest permissionRequest = new PhoneStatePermissionRequest(target);
            target.onStorageNotPhoneStateShowRationale(permissionRequest);
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_PHONE_STATE);
        }
    }

    /**
     * An unknown requestCode matches no case and is ignored, so the activity stays open.
     */
    static void handleRequestResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions is false for an empty grantResults array, which the system
                // delivers when a request is interrupted, so that case falls through to the denial
                // branches.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    // Permission Denied
                    target.onStorageNeverAskAgain();
                } else {
                    // Reached when denied but a rationale would still be shown, meaning the user
                    // can be asked again; this is the only path here that records the denial time.
                    target.onStorageDenied();
                }
                break;

            case REQUEST_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    // Permission Denied
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    // This is the phone-state denial; it also stamps the denial time, and it
                    // reports false without checking current grants.
                    target.onStorageNotPhoneStateDenied();
                }
                break;
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending request from holding a finished activity alive; proceed
         * and cancel do nothing once it has been collected.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            // Cancelling counts as a plain denial, so the one-day suppression starts.
            activity.onStorageDenied();
        }
    }

    /**
     * Works like StoragePermissionRequest, but uses the phone-state permission set, request code
     * and denied handler.
     */
    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
