/*
 * Holds typed references to the views of a ranked-score list item whose root is a LinearLayout.
 * inflate builds the item from its layout resource, attaches it to the parent only when asked,
 * then hands the root to bind. bind looks up six child views by id in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. After a
 * successful bind the public fields and getRoot are ready to use.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserScoreRankItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView certIcon;

    @NonNull
    public final ImageView medalIcon;

    @NonNull
    public final ImageView portraitImage;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView scoreText;

    private UserScoreRankItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView certIcon,
                                           @NonNull ImageView medalIcon, @NonNull ImageView portraitImage, @NonNull TextView nicknameText,
                                           @NonNull TextView rankText, @NonNull TextView scoreText) {
        this.rootView = rootView;
        this.certIcon = certIcon;
        this.medalIcon = medalIcon;
        this.portraitImage = portraitImage;
        this.nicknameText = nicknameText;
        this.rankText = rankText;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserScoreRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserScoreRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the item root itself;
        // attaching happens by hand below, and with attachToParent true a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.user_score_rank_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserScoreRankItemLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break leaves id on the missing view. For
        // example, if iv_cert is found but iv_medal is not, id is R.id.iv_medal when the block
        // exits.
        missingId: {
            id = R.id.iv_cert;
            ImageView certIcon = (ImageView) rootView.findViewById(id);
            if (certIcon == null) {
                break missingId;
            }

            id = R.id.iv_medal;
            ImageView medalIcon = (ImageView) rootView.findViewById(id);
            if (medalIcon == null) {
                break missingId;
            }

            id = R.id.iv_portrait;
            ImageView portraitImage = (ImageView) rootView.findViewById(id);
            if (portraitImage == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameText = (TextView) rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView rankText = (TextView) rootView.findViewById(id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView scoreText = (TextView) rootView.findViewById(id);
            if (scoreText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException even when all six children exist.
            return new UserScoreRankItemLayoutBinding((LinearLayout) rootView, certIcon, medalIcon,
                    portraitImage, nicknameText, rankText, scoreText);
        }
        // getResourceName turns the integer id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
