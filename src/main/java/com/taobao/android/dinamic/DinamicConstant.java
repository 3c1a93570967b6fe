/*
 * Collects shared constants for the dinamic framework: operator tokens, data and layout keys, view
 * type names, view tag ids and a shared Null marker. Every member is static, so callers read them
 * through the class name and never need an instance. Most fields are final. DEBUG_MODE, VERSION
 * and the two version keys are plain statics, so a reassignment anywhere in the process changes
 * the value every later reader sees.
 */
package com.taobao.android.dinamic;

import com.taobao.android.dinamic.model.Null;

/**
 * dinamic常量定义
 */
public class DinamicConstant {
    /**
     * 大于
     */
    public static final String OP_FGT = "fgt";
    /**
     * 小于等于
     */
    public static final String OP_FLTE = "flte";
    /**
     * 大于等于
     */
    public static final String OP_FGTE = "fgte";
    /**
     * 整数等于
     */
    public static final String OP_IEQ = "ieq";
    /**
     * 浮点数相等
     */
    public static final String OP_FEQ = "feq";
    /**
     * 或
     */
    public static final String OP_OR = "or";
    /**
     * 去空格
     */
    public static final String OP_TRIM = "trim";
    /**
     * appstyle 关键字
     */
    public static final String APP_STYLE_KEY = "appstyle";
    /**
     * epsilon
     */
    public static final double EPSILON = 1e-9;

    /**
     * Not final and starts false, so any code in the process can switch it on or off for all
     * readers at once.
     */
    public static boolean DEBUG_MODE = false;
    /**
     * dinamic版本
     */
    public static String VERSION = "1.0";
    /**
     * These key names are not final, so reassigning one changes the key that every later lookup
     * uses.
     */
    public static String COMPILER_VERSION_KEY = "__compiler_version__";
    public static String INTERPRETER_VERSION_KEY = "__interpreter_version__";

    /**
     * 自定义xml namespace
     */
    public static final String RES_AUTO_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    /**
     * 自定义属性noneNeedBindChild
     */
    public static final String NO_NEED_BIND_CHILD = "noneNeedBindChild";

    /**
     * 废弃的Viewtype
     */
    public static final String DEPRECATED_VIEW = "DdeprecatedView";
    /**
     * 普通类型的基础控件
     */
    public static final String D_VIEW = "DView";
    /**
     * Each view type name must stay distinct. Two entries with the same text could not be told
     * apart by a string comparison.
     */
    public static final String D_TEXT_VIEW = "DTextView";
    public static final String D_FRAME_LAYOUT = "DFrameLayout";
    public static final String D_LINEAR_LAYOUT = "DLinearLayout";
    public static final String D_HORIZONTAL_SCROLL_LAYOUT = "DHorizontalScrollLayout";
    /**
     * 稍微高级一点的基础控件
     */
    public static final String D_IMAGE_VIEW = "DImageView";
    public static final String D_COUNT_DOWN_TIMER_VIEW = "DCountDownTimerView";
    public static final String D_LOOP_LINEAR_LAYOUT = "DLoopLinearLayout";


    /**
     * PREFIX_CHAR and DOLLAR_PREFIX hold the same symbol, one as a char and one as a String. A
     * check on the char and a check on the string only agree while both stay '$'.
     */
    public static final char PREFIX_CHAR = '$';
    public static final String D_TEXT_INPUT = "DTextInput";
    public static final String AT_PREFIX = "@";
    public static final String D_CHECK_BOX = "DCheckBox";
    public static final String DOLLAR_PREFIX = "$";
    public static final String D_SWITCH = "DSwitch";

    /**
     * 数据类型字段
     */
    public static final String DATA_KEY = "data";
    public static final String LAYOUT_KEY = "layout";
    public static final String FESTIVAL_KEY = "festival";
    /**
     * 无效的id值
     */
    public static final int INVALID_ID = -1;
    /**
     * Keys matched as exact strings. Changing the text of one, for example "default", changes
     * which entries match it.
     */
    public static final String CONST_KEY = "const";
    public static final String DEFAULT_KEY = "default";
    public static final String SUBDATA_KEY = "subdata";
    /**
     * 底层傀儡view的tag
     */
    public static final String ROOT_VIEW_TAG = "dinamicRootView";
    /**
     * Operator and keyword tokens. Each value is the exact lowercase text to match, kept as
     * written; for example INT_LT_OP is "ilt" and ARRAY_AND_OP is "afnd".
     */
    public static final String AND_OP = "and";
    public static final String EQ_OP = "eq";
    public static final String LEN_OP = "len";
    public static final String NOT_OP = "not";
    public static final String ELSE_KEY = "else";
    public static final String IF_KEY = "if";
    public static final String LOWER_CASE_OP = "lc";
    public static final String UPPER_CASE_OP = "uc";
    public static final String SUBSTR_OP = "substr";
    public static final String CONCAT_OP = "concat";
    public static final String TRIPLE_OP = "triple";
    public static final String ARRAY_AND_OP = "afnd";
    public static final String ARRAY_GET_OP = "aget";
    public static final String DICT_GET_OP = "dget";
    public static final String INT_LT_OP = "ilt";
    public static final String INT_GT_OP = "igt";
    public static final String INT_LTE_OP = "ilte";
    public static final String INT_GTE_OP = "igte";
    public static final String FLOAT_LT_OP = "flt";

    /**
     * view中的tag属性
     */
    public static final int PROPERTY_TAG_ID = R.id.dinamicPropertyTag;
    /**
     * These ids come from generated R resources rather than literals, because View.setTag(int,
     * Object) requires an application resource id as its key.
     */
    public static final int VIEW_TYPE_ID = R.id.dinamicViewType;
    public static final int VIEW_RESULT_ID = R.id.dinamicViewResult;
    public static final int BIND_DATA_LIST_ID = R.id.dinamicBindDataList;
    public static final int SUB_DATA_ID = R.id.dinamicSubData;
    public static final int LAYOUT_RADII_ID = R.id.dinamicLayoutRadii;
    public static final int VIEW_PARAMS_ID = R.id.dinamicViewParams;
    public static final int KEY_BOARD_LISTENER_ID = R.id.dinamicKeyBoardListener;
    public static final int TEXT_WATCHER_ID = R.id.dinamicTextWatcher;

    /**
     * One Null instance is created when the class loads, and every user of this constant shares
     * it.
     */
    public static final Null NULL_VALUE = new Null();
}
