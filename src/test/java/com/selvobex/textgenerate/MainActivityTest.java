package com.selvobex.textgenerate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.selvobex.textgenerate.Page.Function.TexttoImg;
import com.selvobex.textgenerate.Page.His_Datas;
import com.selvobex.textgenerate.Page.Set_Page.Set_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        root = main.getWindow().getDecorView();
        shadowOf(getMainLooper()).idle();
    }

    private Intent tap(String text) {
        View view = Ui.text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Launch shows the three entries and the seven drawer entries; the reward button is hidden on HW. */
    @Test
    public void showsEntriesAndDrawer() {
        for (String entry : new String[]{"文字图生成", "视频转GIF", "合成GIF", "意见反馈", "检查更新", "隐私政策",
                "服务协议", "个人信息收集清单", "第三方SDK共享清单", "关于我们"}) {
            assertNotNull(entry, Ui.text(root, entry));
        }
        assertEquals(View.GONE, main.findViewById(R.id.reward).getVisibility());
    }

    /** Entries, title bar, drawer rows, the save switch, exit and back do their jobs. */
    @Test
    public void homeJobs() {
        assertEquals(TexttoImg.class.getName(), tap("文字图生成").getComponent().getClassName());
        assertEquals(His_Datas.class.getName(), tap("历史").getComponent().getClassName());
        assertEquals(Set_main.class.getName(), tap("关于我们").getComponent().getClassName());
        assertEquals(Intent.ACTION_SENDTO, tap("意见反馈").getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
        tap("隐私政策");
        assertEquals("《隐私政策》", shadowOf(Ui.dialog()).getTitle());

        DrawerLayout drawer = main.findViewById(R.id.text_drawer_layout);
        tap("设置");
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        MySwitchView save = main.findViewById(R.id.saveb);
        save.performClick();
        assertTrue(TextGenrateApplication.getInstance().getBooleanData("saveswitch"));
        TextGenrateApplication.getInstance().setBooleanData("saveswitch", false);
        controller.pause().resume();
        assertFalse(save.isChecked());

        main.onBackPressed();
        assertEquals("再按一次退出应用", Ui.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Once the use counter passes the threshold, the ad stand-in reports, the counter resets and the feature opens. */
    @Test
    public void adGateResetsCounterAndOpensFeature() {
        TextGenrateApplication.getInstance().setIntegerData("tivips01", 4);
        assertEquals(TexttoImg.class.getName(), tap("文字图生成").getComponent().getClassName());
        assertEquals("感谢支持！", Ui.toast());
        assertEquals(0, TextGenrateApplication.getInstance().getIntegerData("tivips01"));
    }

    /** The exit button finishes every open activity. */
    @Test
    public void exitFinishesEveryActivity() {
        Set_main page = Robolectric.buildActivity(Set_main.class).setup().get();
        main.findViewById(R.id.set_b1).performClick();
        assertTrue(main.isFinishing());
        assertTrue(page.isFinishing());
    }
}
