/*
 * Lists the drawer's entries as enum constants. Each constant pairs a drawable icon with the title
 * shown beside it.
 */
package com.selvobex.textgenerate.Enity;

import com.selvobex.textgenerate.R;

public class Custom_Enums {
    /** The drawer's entries, in the order of MainActivity's switch. */
    public enum Set_Enity {
        /**
         * The titles are fixed strings, not string resources, so they don't follow the device
         * language.
         */
        FEEDBACK(R.drawable.set_feedback, "意见反馈"),
        UPDATE(R.drawable.set_update, "检查更新"),
        PRIVACY(R.drawable.set_privacy, "隐私政策"),
        SERVICE(R.drawable.set_service, "服务协议"),
        INFO_LIST(R.drawable.set_info, "个人信息收集清单"),
        SDK_LIST(R.drawable.set_sdk, "第三方SDK共享清单"),
        SETTING(R.drawable.set_about, "关于我们");

        private final int icon;
        private final String title;

        Set_Enity(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
