/*
 * Registers extra DX view nodes and DX data parsers on an ITesseractInstance, each under a fixed
 * long key. The one public entry, registCommonViewAndEvent, returns at once for a null instance.
 * Otherwise it adds four views and then seven parsers, creating new objects on every call.
 */
package com.alibaba.android.tesseract.core.event.oldEvent;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserMap_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserNpToApUnit;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserZwCheckPermission;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserZwStatusHeight;
import com.alibaba.android.tesseract.core.dx.view.DXZWFlowLayoutWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWHtmlViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWRichTextViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.web.DXZWWebViewWidgetNode;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

/**
 * A stateless static helper: all state lives in the instance passed in.
 */
public class BaseEventReisteUtil {
    /**
     * 注册其他扩展类型的dx view
     *
     * @param tesseractCore
     */
    private static void registCommonView(ITesseractInstance tesseractCore) {
        // The first two keys get widget node objects and the last two get Builder objects;
        // registDXView takes both.
        tesseractCore.registDXView(3879792784384267653L, new DXZWRichTextViewWidgetNode());
        tesseractCore.registDXView(-1188902355284709517L, new DXZWWebViewWidgetNode());
        tesseractCore.registDXView(7570251888573247443L, new DXZWFlowLayoutWidgetNode.Builder());
        tesseractCore.registDXView(-7568189513668251669L, new DXZWHtmlViewWidgetNode.Builder());
    }


    /**
     * 注册扩展的view和表达式解析器
     */
    public static void registCommonViewAndEvent(ITesseractInstance tesseractCore) {
        // Neither private helper checks the instance for null, so this guard covers them both.
        if (tesseractCore == null) {
            return;
        }
        registCommonView(tesseractCore);
        registExpressionParser(tesseractCore);

    }

    private static void registExpressionParser(ITesseractInstance tesseractCore) {

        // Seven parsers are added, each a new object paired with its own constant key.
        tesseractCore.registDXDataParser(4966918349976204583L, new DXDataParserArray_secondary_spliting());
        tesseractCore.registDXDataParser(-5697987310838460868L, new DXDataParserLocalLanguage());
        tesseractCore.registDXDataParser(-1423751547462873540L, new DXDataParserArray_init());
        tesseractCore.registDXDataParser(4685023849446574425L, new DXDataParserMap_init());

        // These three are registered the same way as the four above.
        tesseractCore.registDXDataParser(-4617967178847886084L, new DXDataParserNpToApUnit());
        tesseractCore.registDXDataParser(8586928615065977820L, new DXDataParserZwStatusHeight());
        tesseractCore.registDXDataParser(-7326064020899302135L, new DXDataParserZwCheckPermission());
    }
}
