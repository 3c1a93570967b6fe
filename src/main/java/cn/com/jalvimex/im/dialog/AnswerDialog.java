/*
 * Runs a live-activity quiz. It fetches a question set, shows one question at a time, submits each
 * chosen option, and marks the chosen and correct options. After the last question it either opens
 * a prize dialog or shows a failure panel. onViewCreated calls requestQuery, whose result goes to
 * showQuestionData. That method fills the shared questions and options lists, which the option
 * adapter displays. Tapping an option locks every option and calls submitAnswer. Its success path
 * either moves on through showNextQuestion after a delay or ends the quiz. The result emitter is
 * passed on to the prize dialog on a final pass; otherwise onDismiss emits an empty string and
 * completes it.
 */
package cn.com.jalvimex.im.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.AnswerOptionAdapter;
import cn.com.jalvimex.im.bean.AnswerQuestionBean;
import cn.com.jalvimex.im.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import cn.com.jalvimex.im.bean.QueryQuestionBean;
import cn.com.jalvimex.im.task.AnswerQuestionTask;
import cn.com.jalvimex.im.task.QueryQuestionTask;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.ObservableEmitter;

import network.core.api.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题对话框
 */
public class AnswerDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final int STATE_NONE = 0;
    private static final int STATE_ANSWERING = 1;
    private static final int STATE_FINISHED = 1;

    /**
     * Holds the fetched questions. The options list below holds the current question's options and
     * is the same list object the adapter displays, so both are refilled in place rather than
     * replaced.
     */
    private List<QueryQuestionBean.QuestionListBean> questions = new ArrayList<>();
    private List<QueryQuestionBean.QuestionListBean.OptionListBean> options = new ArrayList<>();
    private int currentDay = 0;
    /**
     * One-based position of the current question; the current question is
     * questions.get(questionIndex - 1).
     */
    private int questionIndex = 1;
    private int questionCount = 0;

    private AnswerOptionAdapter optionAdapter;
    private LinearLayoutManager layoutManager;

    private TextView title;
    private TextView currentNumText;
    private View divider;
    private TextView totalNumText;
    private ImageView helpIcon;
    private NestedScrollView container;
    private TextView questionText;
    private RecyclerView optionsList;
    private RelativeLayout failContainer;
    private TextView failHint;
    private TextView retryButton;

    /**
     * Posts the delayed steps, such as moving to the next question, showing the prize or showing
     * the failure panel, on the looper of the thread that creates the dialog.
     */
    private Handler handler = new Handler();
    /**
     * Counts resubmissions after a failed answer request. Only one is allowed before the dialog
     * closes.
     */
    private int retryCount = 0;

    private ActivityRuleDialog ruleDialog;


    private QueryQuestionBean queryResult;
    private LiveActivityBean.QuizBean quiz;
    private ArticleBean article;
    private ObservableEmitter<String> resultSubject;
    /**
     * Set true only on a final pass, just before the prize dialog takes over the emitter.
     * onDismiss then leaves the emitter alone.
     */
    private boolean answered;
    private AnswerResultListener resultListener;

    public AnswerDialog(LiveActivityBean.QuizBean quiz, ArticleBean article, ObservableEmitter<String> resultSubject) {
        this.quiz = quiz;
        this.article = article;
        this.resultSubject = resultSubject;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showQuestionData(QueryQuestionBean result) {
        failContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        queryResult = result;
        // Stored so that a later failure can decide whether the retry button appears: a value of 1
        // hides it.
        currentDay = queryResult.getNum_current_day();
        if (!TextUtils.isEmpty(queryResult.getName())) {
            title.setText(queryResult.getName());
        } else {
            title.setText("");
        }

        // The help icon appears only when a rule is present. Nothing in this method hides it
        // again.
        if (!TextUtils.isEmpty(queryResult.getRule())) {
            helpIcon.setVisibility(View.VISIBLE);
        }

        // If the question list is null or empty, the lists and counters keep what they held
        // before, and only the title and rule icon are updated.
        if (result.getQuestion_list() != null && result.getQuestion_list().size() > 0) {
            questions.clear();
            options.clear();
            // Resetting to 1 makes a retry start again from the first question.
            questionIndex = 1;

            questions.addAll(result.getQuestion_list());

            options.addAll(questions.get(questionIndex - 1).getOptionList());

            questionCount = result.getQuestion_list().size();
            // The "current / total" counter appears only when there is more than one question.
            if (questionCount > 1) {
                currentNumText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                totalNumText.setVisibility(View.VISIBLE);
                currentNumText.setText(String.valueOf(questionIndex));
                totalNumText.setText(String.valueOf(questionCount));
            } else {
                currentNumText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                totalNumText.setVisibility(View.GONE);
            }
            // A single question shows its bare content. With several questions the index is
            // prepended, so question 1 with content "Q" reads "1Q".
            questionText.setText(questionCount == 1 ?
                    result.getQuestion_list().get(0).getContent() :
                    questionIndex + "" + result.getQuestion_list().get(0).getContent());
        }

        // The adapter is created once and wraps the options list by reference. Later calls only
        // refill that list and notify the adapter.
        if (optionAdapter == null) {
            // Vertical scrolling is turned off in the options list so that the surrounding scroll
            // view does the scrolling.
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            optionAdapter = new AnswerOptionAdapter(options);
            optionsList.setAdapter(optionAdapter);
            optionsList.setLayoutManager(layoutManager);

            optionAdapter.setOnItemClickListener((view, position) -> {

                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Picks the current question and the tapped option, marks the option selected, and
                // disables every option, so no second choice can be made while the answer is being
                // submitted.
                QueryQuestionBean.QuestionListBean model = questions.get(questionIndex - 1);
                QueryQuestionBean.QuestionListBean.OptionListBean option = options.get(position);
                option.setSelected(true);
                for (QueryQuestionBean.QuestionListBean.OptionListBean optionItem : options) {
                    optionItem.setEnable(false);
                }
                optionAdapter.notifyDataSetChanged();

                submitAnswer(position, model, option);
            });
        } else {
            optionAdapter.notifyDataSetChanged();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void showNextQuestion() {
        // Scrolls back to the top, advances the one-based index, and loads that question's
        // options. Callers post this only while questionIndex < questionCount, so the new index
        // stays inside the list.
        container.scrollTo(0, 0);
        questionIndex++;
        options.clear();
        options.addAll(questions.get(questionIndex - 1).getOptionList());

        currentNumText.setText(String.valueOf(questionIndex));
        // Shows the new question with its index prepended, for example "2" followed by the
        // content.
        questionText.setText(questionIndex + "" + questions.get(questionIndex - 1).getContent());

        // Re-enables the options that the previous tap disabled.
        for (QueryQuestionBean.QuestionListBean.OptionListBean optionItem : options) {
            optionItem.setEnable(true);
        }

        if (optionAdapter != null)
            optionAdapter.notifyDataSetChanged();
    }

    private void requestQuery() {
        // Without a quiz there is nothing to request, so the dialog closes.
        if (quiz == null) {
            dismissAllowingStateLoss();
            return;
        }
        new QueryQuestionTask(new ApiCallback<QueryQuestionBean>() {
            @Override
            public void onSuccess(QueryQuestionBean result) {
                if (result != null) {
                    showQuestionData(result);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // A failed fetch only shows a server-error toast; the dialog stays open.
                ZBToast.showShort(DisplayUtils.getString(R.string.module_biz_serve_error));
            }

            @Override
            public void onCancel() {

            }

        }).setTag(this).exe(article.getId(), quiz.getId(), quiz.getQy_activity_id());
    }

    private void submitAnswer(final int index, final QueryQuestionBean.QuestionListBean question, final QueryQuestionBean.QuestionListBean.OptionListBean option) {
        // Computed from the current index before the request is sent. For example, question 3 of 3
        // gives 1 and question 2 of 3 gives 0. The server receives this flag, and the success path
        // uses it to choose between finishing and advancing.
        final int isLastQuestion = questionIndex == questionCount ? 1 : 0;
        if (quiz == null) {
            dismissAllowingStateLoss();
            return;
        }
        new AnswerQuestionTask(new ApiCallback<AnswerQuestionBean>() {
            @Override
            public void onSuccess(AnswerQuestionBean result) {
                if (result == null) {
                    return;
                }
                // The chosen option is always revealed. The loop then reveals and marks as right
                // the first option whose code equals the returned answer. If the choice was wrong,
                // both the chosen option and the correct one end up visible.
                options.get(index).setVisible(true);
                for (QueryQuestionBean.QuestionListBean.OptionListBean optionItem : options) {
                    if (TextUtils.equals(result.getAnswer(), optionItem.getOptionCode())) {
                        optionItem.setRight(true);
                        optionItem.setVisible(true);
                        break;
                    }
                }
                optionAdapter.notifyDataSetChanged();
                if (isLastQuestion == 1) {
                    // A success_status of 1 on the last question counts as a pass. The listener
                    // hears true at once, and after 500 ms the prize dialog replaces this one.
                    if (result.getSuccess_status() == 1) {
                        if (resultListener != null)
                            resultListener.onAnswerResult(true);
                        handler.postDelayed(() -> {
                            DialogFragment dialog;
                            // Chooses the prize dialog by result type. Type 0 opens a real-prize
                            // dialog with the award image, name and winner id. Type 1 opens a
                            // red-packet dialog. Any other type opens the no-award dialog. Each
                            // one receives the article and the emitter.
                            switch (result.getType()) {
                                case 0:
                                    OpenLuckyBagBean openLuckyBagBean = new OpenLuckyBagBean();
                                    openLuckyBagBean.setAward_img(result.getAward_img());
                                    openLuckyBagBean.setAward_name(result.getAward_name());
                                    openLuckyBagBean.setWinners_id(result.getWinners_id());
                                    dialog = new RealPrizeDialog(openLuckyBagBean, result.getQy_activity_id(), article, resultSubject);
                                    break;
                                case 1:
                                    dialog = new OpenRedPacketDialog(result.getRed_packet_param(), article, resultSubject);
                                    break;
                                default:
                                    dialog = new NoAwardDialog(article, resultSubject);
                                    break;
                            }

                            // The prize dialog is added only when the context is a
                            // FragmentActivity. The answered flag and the dismiss that follow run
                            // either way.
                            if (getContext() instanceof FragmentActivity) {
                                ((FragmentActivity) getContext()).
                                        getSupportFragmentManager().
                                        beginTransaction().
                                        add(dialog, dialog.getClass().getSimpleName()).
                                        commitAllowingStateLoss();
                            }

                            answered = true;
                            dismissAllowingStateLoss();

                            Analytics.create("", "", false)
                                    .pageType("")
                                    .objectId(article.getId())
                                    .mlfId(article.getMlf_id())
                                    .objectName(article.getDoc_title())
                                    .url(article.getUrl())
                                    .channelId(article.getChannel_id())
                                    .channelName(article.getChannel_name())
                                    .extraInfo("")
                                    .build()
                                    .send();
                        }, 500);


                    } else {
                        // A failed final answer hides the question and counter after 1000 ms and
                        // shows the failure panel. When currentDay is 1, the listener hears false,
                        // the hint is blanked, and retry is hidden. Otherwise retry is offered.
                        handler.postDelayed(() -> {
                            container.setVisibility(View.GONE);
                            currentNumText.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            totalNumText.setVisibility(View.GONE);
                            failContainer.setVisibility(View.VISIBLE);
                            if (currentDay == 1) {
                                if (resultListener != null)
                                    resultListener.onAnswerResult(false);
                                failHint.setText("");
                                retryButton.setVisibility(View.GONE);
                            } else {
                                retryButton.setVisibility(View.VISIBLE);
                            }

                        }, 1000);
                    }
                } else {
                    // Before the last question, the next one follows after 500 ms if the answer
                    // was right and after 1000 ms if it was wrong. This leaves the revealed answer
                    // on screen for that long.
                    int delayTime = result.getRight_status() == 1 ? 500 : 1000;
                    if (questionIndex < questionCount)
                        handler.postDelayed(() -> showNextQuestion(), delayTime);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // The first failure resubmits the same question and option after 500 ms, and the
                // last-question flag is recomputed on that call. A second failure closes the
                // dialog and shows a server-error toast.
                if (retryCount < 1) {
                    retryCount++;
                    handler.postDelayed(() -> submitAnswer(index, question, option), 500);
                } else {
                    dismissAllowingStateLoss();
                    ZBToast.showShort(DisplayUtils.getString(R.string.module_biz_serve_error));
                }
            }

            @Override
            public void onCancel() {

            }
        }).setTag(this).exe(article.getId(), quiz.getId(),
                quiz.getQy_activity_id(), question.getId(),
                option.getOptionCode(), questionIndex, isLastQuestion, queryResult.getQy_back_activity_id());
    }


    private void initView(View v) {
        title = v.findViewById(R.id.module_im_answer_title);
        currentNumText = v.findViewById(R.id.module_im_tv_answer_current_num);
        divider = v.findViewById(R.id.divider);
        totalNumText = v.findViewById(R.id.module_im_tv_answer_total_num);
        helpIcon = v.findViewById(R.id.module_im_iv_answer_help);
        container = v.findViewById(R.id.module_im_answer_container);
        questionText = v.findViewById(R.id.module_im_tv_question);
        optionsList = v.findViewById(R.id.module_im_options);
        failContainer = v.findViewById(R.id.module_im_answer_fail_container);
        failHint = v.findViewById(R.id.module_im_tv_answer_fail_hint);
        retryButton = v.findViewById(R.id.module_im_answer_retry);

        helpIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    public void setResultListener(AnswerResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected int getLayoutHeight() {
        return DisplayUtils.dp2px(362.0F);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.module_im_dialog_answer;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Help opens the rule dialog with the fetched rule, but only after a query result exists.
        // The dialog is kept in ruleDialog so that onDismiss can close it too.
        if (id == R.id.module_im_iv_answer_help) {
            if (getContext() instanceof FragmentActivity) {
                if (queryResult != null) {
                    ruleDialog = new ActivityRuleDialog(queryResult.getRule());
                    ((FragmentActivity) getContext()).
                            getSupportFragmentManager().
                            beginTransaction().
                            add(ruleDialog, "").
                            commitAllowingStateLoss();
                }
            }
        } else if (id == R.id.module_im_answer_retry) {
            // Retry fetches the questions again. showQuestionData then hides the failure panel and
            // starts over at question 1.
            requestQuery();

            Analytics.create("", "", false)
                    .pageType("")
                    .eventDetail("")
                    .objectId(article.getId())
                    .mlfId(article.getMlf_id())
                    .objectName(article.getDoc_title())
                    .url(article.getUrl())
                    .channelId(article.getChannel_id())
                    .channelName(article.getChannel_name())
                    .extraInfo("")
                    .build()
                    .send();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // If the quiz did not end with a pass, the subscriber receives an empty string and the
        // emitter completes. This happens only if it has not been disposed.
        if (!answered) {
            if (resultSubject != null && !resultSubject.isDisposed()) {
                resultSubject.onNext("");
                resultSubject.onComplete();
            }
        }

        // The rule dialog is closed together with this one if it is still showing.
        if (ruleDialog != null) {
            if (ruleDialog.getDialog() != null && ruleDialog.getDialog().isShowing()) {
                ruleDialog.dismissAllowingStateLoss();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The question fetch starts as soon as the view exists, and then the views are bound.
        requestQuery();
        initView(v);
    }

    /**
     * 答题结果回调
     */
    public interface AnswerResultListener {
        /**
         * pass is true after a passed last question, and false only after a failed last question
         * when currentDay is 1.
         */
        void onAnswerResult(boolean pass);
    }
}
