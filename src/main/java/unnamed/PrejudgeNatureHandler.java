package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Lets the app decide, before the activation answer is used, whether the install counts as a nature
 * (organic) channel. The ad core asks it with its own guess ({@link PrejudgeNatureBean}) and goes on with the answer.
 */
public interface PrejudgeNatureHandler {

    void prejudge(PrejudgeNatureBean bean, Callback callback);

    interface Callback {
        void onResult(boolean isNatureChannel);
    }
}
