/*
 * Shows rank rule text in a dialog fragment that only its close icon can dismiss. showDialog
 * stores the text and adds the fragment. onCreateDialog then inflates the layout, puts the text in
 * it and builds an AlertDialog around it. onStart then makes the window background transparent and
 * blocks cancel by back key or by an outside touch. The text is written to the saved state and
 * read back when the dialog is recreated.
 */
package zjol.com.cn.tianmu.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zjol.com.cn.tianmu.R;

public class RankRuleDialog extends DialogFragment {

    /**
     * The text is set through showDialog before the dialog is created and is kept in the saved
     * instance state so a recreated dialog shows it again.
     */
    private String ruleText;
    private static final String KEY_RULE_TEXT = "rule_text";
    TextView ruleTextView;
    private View contentView;

    /**
     * Returns without changes when the fragment has no dialog. It runs from onStart, after the
     * dialog exists.
     */
    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // A fully transparent background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Together with the next line, this leaves the close icon as the only way to dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.RuleDialog);
        contentView = View.inflate(getActivity(), R.layout.module_tianmu_layout_date_select_dialog, null);
        ruleTextView = contentView.findViewById(R.id.tv_rule);
        if (savedInstanceState != null) {
            // The current ruleText is the default, so a bundle without the key keeps it.
            ruleText = savedInstanceState.getString(KEY_RULE_TEXT, ruleText);
        }
        ruleTextView.setText(ruleText);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the state-loss-tolerant dismiss, which matches how showDialog commits.
                dismissAllowingStateLoss();
            }
        });

        builder.setView(contentView);

        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks the dialog window to drop its title bar before the default view creation runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RULE_TEXT, ruleText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    /**
     * The text must be passed here, because onCreateDialog reads ruleText when the dialog is
     * built.
     */
    public void showDialog(FragmentManager fragmentManager,String ruleText){
        this.ruleText=ruleText;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is tagged with the class name and added without a container, so it is shown
        // only as a dialog.
        fragmentTransaction.add(this, RankRuleDialog.class.getName());
        // commitAllowingStateLoss lets this run even after the activity saved its state, at the
        // risk of the transaction being lost.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
