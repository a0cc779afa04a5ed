package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.RouteTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {

    @Test
    public void anImagePickedAfterThePageClosedStillAnswersThePagesChooser() throws InterruptedException {
        // what the Application sets up before its start stops (README): the router, the settings delegate
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        unnamed.ServiceRouter.getInstance().setAppService(new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment page = new CommonWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("", "about:blank"); // the page's URL; the arguments' keys are hidden (all "")
        page.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<Uri[]> answers = new CopyOnWriteArrayList<>();
        page.showFileChooserCallBack(answers::add); // opens the picker
        // the page is closed while the user picks: the image is handled without a context
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.onActivityResult(CommonWebViewFragment.REQUEST_CODE_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
