/*
 * Runs a quiz for a live activity as a bottom-sheet dialog. Once the view exists it fetches the
 * question set through QueryQuestionTask and shows one question at a time. Each tapped option is
 * sent through AnswerQuestionTask. Each answer response marks the chosen and the correct options.
 * After a short delay it then moves to the next question, opens a prize dialog when the final
 * answer succeeds, or shows a failure panel that may offer a retry. questionList, optionList and
 * the 1-based questionIndex are the state shared by the network callbacks and the delayed steps.
 * The emitter is either handed on to the prize dialog or signalled when this dialog's view is
 * destroyed.
 */
package zjol.com.cn.player.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.im.bean.QueryQuestionBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.AnswerQuestionBean;
import zjol.com.cn.player.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import zjol.com.cn.player.task.AnswerQuestionTask;
import zjol.com.cn.player.task.QueryQuestionTask;
import zjol.com.cn.player.ui.adapter.AnswerOptionAdapter;

/**
 * Listens for clicks only from the help icon and the retry button, which initView registers.
 */
public class AnswerDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Identifies the quiz sent with every request; when it is null, request and submitAnswer
     * dismiss the dialog instead of calling the server.
     */
    private LiveActivityBean.QuizBean quizBean;
    private ArticleBean article;
    /**
     * Gets "AnswerDialog" and then completion in onDestroyView, unless a prize dialog was opened
     * and given it.
     */
    private ObservableEmitter<String> emitter;
    private List<QueryQuestionBean.QuestionListBean> questionList = new ArrayList<>();
    /**
     * The same list instance backs the option adapter, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter showing stale data.
     */
    private List<QueryQuestionBean.QuestionListBean.OptionListBean> optionList = new ArrayList<>();
    private View container;
    private TextView titleText;
    /**
     * Taken from the question response; a value of 1 makes a failed challenge final, with no retry
     * button.
     */
    private int currentDayNum = 0;
    private TextView currentNumText;
    private View dividerView;
    private TextView totalNumText;
    private ImageView helpIcon;
    private AnswerOptionAdapter optionAdapter;
    private TextView questionText;
    private RecyclerView optionsRecycler;
    private QueryQuestionBean questionBean;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based position of the shown question, so the list entry is questionIndex - 1; for example,
     * question 2 reads questionList.get(1).
     */
    private int questionIndex = 1;
    private int questionTotal = 0;
    private ActivityRuleDialog ruleDialog;
    private HideAnswerEnterListener hideListener;
    private View failContainer;
    private TextView failHintText;
    private TextView retryButton;
    /**
     * Runs the delayed transitions after each answer; onDestroyView removes every pending
     * callback.
     */
    private Handler handler = new Handler();
    private NestedScrollView scrollContainer;
    /**
     * Counts automatic resubmits of the current answer; it allows one and is reset to 0 on any
     * successful answer.
     */
    private int retryCount = 0;
    /**
     * Set just before dismissing when a prize dialog takes over the emitter, so that onDestroyView
     * does not complete it.
     */
    private boolean prizeOpened;

    /**
     * Leaves quizBean null, so request() dismisses the dialog as soon as the view is created.
     */
    public AnswerDialog() {
    }

    public AnswerDialog(LiveActivityBean.QuizBean quizBean, ArticleBean article, ObservableEmitter<String> emitter) {
        this.quizBean = quizBean;
        this.article = article;
        this.emitter = emitter;
    }

    @Override
    public int getDialogTheme() {
        return R.style.EdgeToEdgeBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_player_dialog_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before request(), because its callbacks write into them.
        initView(view);
        request();
    }

    private void initView(View view) {
        container = view.findViewById(R.id.cl_container);
        titleText = view.findViewById(R.id.module_player_answer_title);
        currentNumText = view.findViewById(R.id.module_player_tv_answer_current_num);
        dividerView = view.findViewById(R.id.divider);
        totalNumText = view.findViewById(R.id.module_player_tv_answer_total_num);
        helpIcon = view.findViewById(R.id.module_player_iv_answer_help);
        scrollContainer = view.findViewById(R.id.module_player_answer_container);
        questionText = view.findViewById(R.id.module_player_tv_question);
        optionsRecycler = view.findViewById(R.id.module_player_options);
        failContainer = view.findViewById(R.id.module_player_answer_fail_container);
        failHintText = view.findViewById(R.id.module_player_tv_answer_fail_hint);
        retryButton = view.findViewById(R.id.module_player_answer_retry);
        helpIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Null results are ignored silently, and errors only show a toast while the dialog stays open;
     * both callbacks do nothing once the fragment is no longer alive.
     */
    private void request() {
        if (quizBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        new QueryQuestionTask(new APIExpandCallBack<QueryQuestionBean>() {
            @Override
            public void onSuccess(QueryQuestionBean result) {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                if (result != null) {
                    renderQuestion(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_serve_error));
            }
        }).exe(article.getId(), quizBean.getId(), quizBean.getQy_activity_id());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void renderQuestion(QueryQuestionBean result) {
        // Hides the failure panel again, which matters when this runs after the retry button.
        failContainer.setVisibility(View.GONE);
        scrollContainer.setVisibility(View.VISIBLE);
        this.questionBean = result;
        currentDayNum = result.getNum_current_day();
        if (!TextUtils.isEmpty((result.getName()))) {
            titleText.setText(result.getName());
        } else {
            // A fixed default title is used when the response has no name.
            titleText.setText("答题有礼");
        }
        // The help icon is only ever made visible here, and only when a rule text exists.
        if (!TextUtils.isEmpty(questionBean.getRule())) {
            helpIcon.setVisibility(View.VISIBLE);
        }
        // A null or empty list keeps whatever questions were shown before; otherwise the quiz
        // restarts at question 1. For example, 3 questions show the counters "1" and "3" and the
        // text "1、" plus the content.
        if (result.getQuestion_list() != null && !result.getQuestion_list().isEmpty()) {
            questionList.clear();
            optionList.clear();
            questionIndex = 1;
            questionList.addAll(result.getQuestion_list());
            optionList.addAll(questionList.get(questionIndex - 1).getOptionList());
            questionTotal = result.getQuestion_list().size();
            if (questionTotal > 1) {
                currentNumText.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                totalNumText.setVisibility(View.VISIBLE);
                currentNumText.setText(String.valueOf(questionIndex));
                totalNumText.setText(String.valueOf(questionTotal));

            } else {
                currentNumText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                totalNumText.setVisibility(View.GONE);
            }
            // A single question is shown without a number prefix, matching the hidden counters.
            questionText.setText(questionTotal == 1 ? result.getQuestion_list().get(0).getContent() : questionIndex + "、" + result.getQuestion_list().get(0).getContent());


        }
        // The adapter is built once, on the first render. Its layout manager disables vertical
        // scrolling so that the enclosing NestedScrollView scrolls the whole content. Later
        // renders only notify the adapter.
        if (optionAdapter == null) {
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                ;
            };
            optionAdapter = new AnswerOptionAdapter(optionList);
            optionsRecycler.setAdapter(optionAdapter);
            optionsRecycler.setLayoutManager(layoutManager);
            optionAdapter.setOnItemClickListener((view, position) -> {
                onOptionClick(view, position);
            });
        } else {
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the tapped option as selected and disables every option, so no second choice can be
     * made before the server answers. The question is read before submitting, while questionIndex
     * still points at it.
     */
    private void onOptionClick(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        QueryQuestionBean.QuestionListBean questionBean = questionList.get(questionIndex - 1);
        QueryQuestionBean.QuestionListBean.OptionListBean bean = optionList.get(position);
        bean.setSelected(true);
        for (QueryQuestionBean.QuestionListBean.OptionListBean optionBean : optionList) {
            optionBean.setEnable(false);
        }
        optionAdapter.notifyDataSetChanged();
        submitAnswer(position, questionBean, bean);
    }

    private void submitAnswer(int position, QueryQuestionBean.QuestionListBean question, QueryQuestionBean.QuestionListBean.OptionListBean option) {
        // Computed before the asynchronous call so it describes the question being answered; for
        // example, index 3 of 3 gives true and is sent as 1.
        boolean isLast = questionIndex == questionTotal;
        if (quizBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        new AnswerQuestionTask(new APIExpandCallBack<AnswerQuestionBean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(AnswerQuestionBean result) {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                retryCount = 0;
                if (result != null) {
                    // Reveals the chosen option, then marks the first option whose code equals the
                    // returned answer as right and visible. If no code matches, only the chosen
                    // option is revealed.
                    optionList.get(position).setVisible(true);
                    for (QueryQuestionBean.QuestionListBean.OptionListBean bean : optionList) {
                        if (TextUtils.equals(result.getAnswer(), bean.getOptionCode())) {
                            bean.setRight(true);
                            bean.setVisible(true);
                            break;
                        }
                    }
                    optionAdapter.notifyDataSetChanged();
                    // On the last question, success_status 1 notifies the listener and opens the
                    // reward after 500 ms; any other status shows the failure panel after 1000 ms.
                    if (isLast == true) {
                        if (result.getSuccess_status() == 1) {
                            if (hideListener != null) {
                                hideListener.onAnswerResult(true);
                            }
                            handler.postDelayed(() -> showReward(result), 500);
                        } else {
                            handler.postDelayed(() -> showFailure(), 1000);
                        }
                    } else {
                        if (questionIndex < questionTotal) {
                            // A right answer (right_status 1) advances after 500 ms and a wrong
                            // one after 1000 ms, giving time to see the marked options.
                            int delay = result.getRight_status() == 1 ? 500 : 1000;
                            handler.postDelayed(() -> advanceAfterAnswer(), delay);
                        }
                    }
                }
            }

            private void advanceAfterAnswer() {
                advanceQuestion();
            }

            // Replaces the question area and counters with the failure panel. When currentDayNum
            // is 1 it sets the final text, hides retry and tells the listener false; otherwise it
            // shows retry, which calls request() again.
            private void showFailure() {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                scrollContainer.setVisibility(View.GONE);
                currentNumText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                totalNumText.setVisibility(View.GONE);
                failContainer.setVisibility(View.VISIBLE);
                if (currentDayNum == 1) {
                    if (hideListener != null) {
                        hideListener.onAnswerResult(false);
                    }
                    failHintText.setText("答题挑战失败了");
                    retryButton.setVisibility(View.GONE);
                } else {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            // Type 0 builds a lucky-bag bean for a physical prize, type 1 opens a red packet, and
            // any other type opens the no-award dialog. Each gets the article and emitter. It is
            // added through the activity's fragment manager so it outlives this dialog. A tracking
            // event with the article's fields is reported after dismissing.
            private void showReward(AnswerQuestionBean result) {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                DialogFragment dialogFragment;
                switch (result.getType()) {
                    case 0:
                        OpenLuckyBagBean bagBean = new OpenLuckyBagBean();
                        bagBean.setAward_img(result.getAward_img());
                        bagBean.setAward_name(result.getAward_name());
                        bagBean.setWinners_id(result.getWinners_id());
                        dialogFragment = new RealPrizeDialog(bagBean, result.getQy_activity_id(), article, emitter);
                        break;
                    case 1:
                        dialogFragment = new OpenRedPacketDialog(result.getRed_packet_param(), article, emitter);
                        break;
                    default:
                        dialogFragment = new NoAwardDialog(article, emitter);
                        break;
                }
                if (getContext() instanceof FragmentActivity) {
                    ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(dialogFragment, dialogFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                }
                // Must be set before dismissAllowingStateLoss, since dismissal leads to
                // onDestroyView, which checks this flag.
                prizeOpened = true;
                dismissAllowingStateLoss();
                Analytics.createBuilderWithPageAndTrack("390011", "直播详情页", false)
                        .eventName("答题成功")
                        .selfObjectId(article.getId())
                        .eventObjectId(article.getMlf_id())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectType(EventObjectType.C21.getCode())
                        .build().report();
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isFragmentAlive(AnswerDialog.this)) {
                    return;
                }
                // Resubmit once before giving up
                if (retryCount < 1) {
                    retryCount++;
                    // The resubmit reuses the same position, question and option after 500 ms;
                    // questionIndex is unchanged, so isLast is computed the same way.
                    handler.postDelayed(() -> retryOption(position, question, option), 500);
                } else {
                    // A second consecutive failure closes the dialog and shows the server-error
                    // toast.
                    dismissAllowingStateLoss();
                    ZBToast.showShortTextToast(getActivity(), getString(R.string.module_biz_serve_error));
                }
            }

            private void retryOption(int position, QueryQuestionBean.QuestionListBean question, QueryQuestionBean.QuestionListBean.OptionListBean option) {
                submitAnswer(position, question, option);
            }
        }).exe(article.getId(), quizBean.getId(), quizBean.getQy_activity_id(), question.getId(), option.getOptionCode(), questionIndex, isLast ? 1 : 0, questionBean.getQy_back_activity_id());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void advanceQuestion() {
        scrollContainer.scrollTo(0, 0);
        questionIndex++;
        optionList.clear();
        optionList.addAll(questionList.get(questionIndex - 1).getOptionList());
        currentNumText.setText(String.valueOf(questionIndex));
        questionText.setText(questionIndex + "、" + questionList.get(questionIndex - 1).getContent());
        for (QueryQuestionBean.QuestionListBean.OptionListBean optionBean : optionList) {
            optionBean.setEnable(true);
        }
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Tell the caller the dialog closed, unless a prize dialog has taken over the emitter
        if (!prizeOpened && emitter != null && !emitter.isDisposed()) {
            emitter.onNext("AnswerDialog");
            emitter.onComplete();
        }
        // The rule dialog lives in the activity's fragment manager rather than as a child, so it
        // must be closed here or it would stay on screen.
        if (ruleDialog != null && ruleDialog.getDialog() != null && ruleDialog.getDialog().isShowing()) {
            ruleDialog.dismissAllowingStateLoss();
        }
        // Drops pending advance, reward or failure steps so that none touch views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public static final int STATUS_NONE = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_ACTIVE = 1;

    /**
     * The listener receives true when the last answer succeeds and false when a failure is final
     * (currentDayNum 1).
     */
    public void setHideListener(HideAnswerEnterListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.module_player_iv_answer_help && getContext() instanceof FragmentActivity && questionBean != null) {
            ruleDialog = ActivityRuleDialog.newInstance(questionBean.getRule());
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(ruleDialog, ActivityRuleDialog.class.getSimpleName()).commitAllowingStateLoss();
        } else if (id == R.id.module_player_answer_retry) {
            request();
            Analytics.createBuilderWithPageAndTrack("390012", "直播详情页", false)
                    .eventName("答题失败")
                    .eventAction("再来一次")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build().report();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        SystemBarUtils.setNavigationBarLightMode(window, false);
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            UIExtKt.setPaddingBottom(container, bottomInset + UIExtKt.getDimenPixelSize(R.dimen.dp_30, getActivity()));
            return insets;
        });
    }

    /**
     * Implemented by the host to react to the final outcome of the quiz.
     */
    public interface HideAnswerEnterListener {
        void onAnswerResult(boolean success);
    }
}
