/*
 * Form request to the group-creation endpoint that carries no response data. onSetupParams maps
 * positional arguments to form fields in a fixed order: code, category_id, group_name,
 * group_logo_url, group_desc.
 */
package cn.com.jalvimex.im.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class CreateGroupTask extends APIFormTask<Void> {

    public CreateGroupTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/social_group/apply_create_group";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Arguments are read by position. A null array, a shorter array or a null element simply
        // leaves those fields out, and anything past the fifth argument is ignored. For example,
        // args of (code, null, name) send only code and group_name.
        if (args != null) {
            int length = args.length;
            if (length == 0) {
            } else {
                if (args[0] != null) {
                    put("code", args[0]);
                }
                if (length == 1) {
                } else {
                    if (args[1] != null) {
                        put("category_id", args[1]);
                    }
                    if (length == 2) {
                    } else {
                        if (args[2] != null) {
                            put("group_name", args[2]);
                        }
                        if (length == 3) {
                        } else {
                            if (args[3] != null) {
                                put("group_logo_url", args[3]);
                            }
                            if (length == 4) {
                            } else {
                                if (args[4] != null) {
                                    put("group_desc", args[4]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
