/*
 * TextView that colors every occurrence of each character of signText, wherever it appears in the
 * shown text, with signTextColor. The plain text is kept in a field. Changing signText or the
 * color calls setText again with that stored text, which rebuilds the spans. Both values can also
 * come from XML attributes in the two-argument constructor.
 */
package zjol.com.cn.location.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zjol.com.cn.location.R;

/**
 * @descr 在文字段落设置其中文字颜色
 */
public class SignKeyWordTextView extends AppCompatTextView {
    private String signText;
    private int signTextColor;
    /**
     * Plain copy of the last text set. Any spans on a caller's CharSequence are lost, because only
     * toString() is kept.
     */
    private String text="";

    public SignKeyWordTextView(Context context) {
        super(context);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SignKeyWordTextView);
        signText = array.getString(R.styleable.SignKeyWordTextView_signText);
        // Without a signTextColor attribute, the highlight falls back to the view's default text
        // color, so marked characters match the rest of the text.
        signTextColor = array.getColor(R.styleable.SignKeyWordTextView_signTextColor, getTextColors().getDefaultColor());
        array.recycle();
    }

    private SpannableStringBuilder buildSpannedText() {

        if (TextUtils.isEmpty(text)) return new SpannableStringBuilder("");

        if (TextUtils.isEmpty(signText)) return new SpannableStringBuilder(text);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Each sign character is searched for separately and literally; Pattern.quote keeps a
        // character such as a dot from acting as regex syntax. With text "a.b.a" and signText
        // "a.", indexes 0 and 4 are colored first, then 1 and 3.
        for (int i = 0; i < signText.length(); i++) {
            Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(signText.charAt(i))));
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                ForegroundColorSpan signTextSpan = new ForegroundColorSpan(signTextColor);
                builder.setSpan(signTextSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public void setSignText(String signText) {
        this.signText = signText;
        setText(text);
    }

    public void setSignTextColor(int signTextColor) {
        this.signTextColor = signTextColor;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text.toString();
        // The spanned copy, not the plain text, is what the base TextView displays.
        super.setText(buildSpannedText(), type);
    }

}
