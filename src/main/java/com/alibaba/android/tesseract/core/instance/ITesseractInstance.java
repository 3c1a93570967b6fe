package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.message.MessageManager;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.List;
import java.util.Map;

/**
 * One rendered page. Its content comes either from JSON already in hand (renderData) or from a
 * request made first (renderRemoteData, renderRemoteDataWithPost). After that it can be refreshed,
 * extended with loadMore or insertComponent, and ended with destroy.
 */
public interface ITesseractInstance {

    /**
     * 渲染数据
     *
     * @param renderData 渲染用的数据
     */
    void renderData(JSONObject renderData);

    /**
     * 渲染数据.
     *
     * @param renderData        渲染数据.
     * @param processor         解决数据
     */
    void renderData(JSONObject renderData, IProcessor processor);

    /**
     * 渲染数据
     *
     * @param renderData          渲染用的数据
     * @param iRequestCallback    请求回调
     */
    void renderData(JSONObject renderData, final IRequestCallback iRequestCallback);
    /**
     * 远程渲染数据
     *
     * @param url
     * @param iRequestCallback
     */
    void renderRemoteData(String url, final IRequestCallback iRequestCallback);

    /**
     * 远程渲染数据
     *
     * @param url
     * @param headers
     * @param iRequestCallback
     */
    void renderRemoteData(String url, final Map<String, String> headers,final IRequestCallback iRequestCallback);

    /**
     * 远程渲染数据
     *
     * @param params
     * @param iRequestCallback
     */
    void renderRemoteData(Map<String, String> params, final Map<String, String> headers,final IRequestCallback iRequestCallback);

    /**
     * 远程渲染数据
     * POST
     * @param url
     * @param params
     * @param iRequestCallback
     */
    void renderRemoteDataWithPost(String url, final Map<String, String> headers, final JSONObject params, final IRequestCallback iRequestCallback);

    /**
     * 恢复数据
     * 用于重复进入页面的情况
     */
    void refresh(int scrollType);

    /***
     * recreate界面.
     */
    void rebuild(int scrollType);

    /**
     * 滚动到指定的位置
     *
     * @param idmComponent
     */
    void scrollToPosition(IDMComponent idmComponent);

    /**
     * 滚动到指定的位置
     *
     * @param position
     */
    void scrollToPosition(int position);

    /**
     * 刷新指定组件列表
     *
     * @param components
     */
    void refreshComponents(List<IDMComponent> components);

    /***
     * 刷新当前的View
     * 主要用于部分变量变化的情况, 不用发起网络请求.
     */
    void refreshCurrentContainer();

    /**
     * 注册Dx的渲染View.
     * @param identifier
     */
    void registDXView(long identifier, @NonNull IDXBuilderWidgetNode node);

    /**
     * 注册 DX 的事件处理.
     * @param identifier
     * @param eventHandler
     */
    void registDXEventHanlder(long identifier, @NonNull IDXEventHandler eventHandler);

    /**
     * 注册 DX 的数据处理.
     * @param identifier
     * @param dataParser
     */
    void registDXDataParser(long identifier, @NonNull IDXDataParser dataParser);

    /*****
     * 自定义延迟加载.
     */
    CustomLoadRenderParser getCustomLoadRenderParser(String bizType);


    /**
     * 加载更多数据
     *
     * @param loadMoreData 额外的数据
     */
    void loadMore(JSONObject loadMoreData);

    /**
     * 添加Natvie的View复用
     *
     * @param bizType
     * @param viewHolderCreator
     */
    void registNativeViewHolderCreator(String bizType, IViewHolderCreator viewHolderCreator);

    /***
     * 在指定位置插入一个 Component
     * @param insertComponent
     * @param insertIndex   插入的位置
     */
    void insertComponent(IDMComponent insertComponent, int insertIndex);

    /**
     * 解析额外插入的 component
     * @param renderData
     * @return
     */
    List<IDMComponent> parseExtraInsertComponent(JSONObject renderData);

    /***
     * 当前页面的参数数据
     *
     */
    JSONObject getRenderData();

    /**
     * 显示Loading
     *
     */
    void showLoading(String bizType);

    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 自适应高度
     */
    void autoHeight();

    /**
     * 销毁时机触发
     *
     */
    void destroy();

    /**
     * 响应外部的联动
     * @param appearComponent
     */
    void respondToLinkage(IDMComponent appearComponent);

    /**
     * 响应外部的联动
     * @param appearComponent
     * @param event
     */
    void respondToLinkage(IDMComponent appearComponent, TesseractEvent event);

    /***
     * 是否可以加载更多.
     * @return
     */
    boolean canLoadMore();
    /**
     * Context the instance works with. Dialogs and views created for the page need it.
     */
    Context getContext();
    String getBizName();
    /**
     * Free-form map for values a page wants to keep next to the instance. No keys are defined
     * here.
     */
    Map<String,Object> getExtraMap();
    /**
     * Top-level view of the page, for the host to place in its own layout.
     */
    View getRootView();

    /**
     * Message channel of this instance, kept separate from the event handler below.
     */
    MessageManager getMessageManager();

    /**
     * Event handler that dispatches TesseractEvent for this page.
     */
    TesseractEventHandler getEventHandler();

    /**
     * List that renders the components. scrollToPosition and refreshComponents act on it.
     */
    RecyclerView getRecyclerView();

    /**
     * Data context that holds the parsed components of the current render.
     */
    IDMContext getDataContext();
}
