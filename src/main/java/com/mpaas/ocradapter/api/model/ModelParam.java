/*
 * Holds the per-model settings a handler reads before it starts an engine: the model type code,
 * the model file paths, the options object passed to the engine's init, and the number of labels a
 * result must contain. The values are plain fields, set by subclasses or setters and returned as
 * stored.
 */
package com.mpaas.ocradapter.api.model;

import android.content.Context;

import java.util.List;

/**
 * 模型填充类，该类对象可跟ModelType以及xnn引擎进行绑定， 根据ModelType创建对应的xnn引擎，根据引擎传入对应的参数
 */
public abstract class ModelParam<T> {
    /**
     * Null until a subclass or setModelPaths fills it, so both getters return null before then.
     */
    protected List<String> mModelPaths;
    // 检测结果期望label数目，如果检测结果结果数目不等该数据，则算检测失败
    protected int mExpectLabelCount = 0;
    protected T mInitOption;
    protected int mModelType;

    /**
     * 获取模型文件路径
     */
    public List<String> getModelPaths(Context context) {
        return mModelPaths;
    }

    /**
     * 获取模型文件路径
     */
    public List<String> getModelPaths() {
        return mModelPaths;
    }

    public ModelParam(int modelType) {
        mModelType = modelType;
    }

    public int getExpectLabelCount() {
        return mExpectLabelCount;
    }

    public T getInitOptions() {
        return mInitOption;
    }

    /**
     * 设置期望label数目
     */
    public void setExpectLabelCount(int expectLabelCount) {
        mExpectLabelCount = expectLabelCount;
    }

    /**
     * 设置init参数, 除文件路径以外的参数
     */
    public void setInitOption(T initOption) {
        mInitOption = initOption;
    }

    /**
     * 设置模型文件路径
     */
    public void setModelPaths(List<String> modelPaths) {
        mModelPaths = modelPaths;
    }
}
