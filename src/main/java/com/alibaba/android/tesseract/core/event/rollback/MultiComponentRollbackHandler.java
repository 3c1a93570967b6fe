/*
 * Drives record and rollback over one list of components: recordData calls record on each and
 * rollback calls rollBack on each, in list order, skipping a null list and null entries.
 */
package com.alibaba.android.tesseract.core.event.rollback;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

/**
 * @Desc 多个Component 回退处理
 */
public class MultiComponentRollbackHandler implements RollbackHandler {

    /***
     *  回退的component.
     */
    List<IDMComponent> mComponents;

    /**
     * Keeps the caller's list by reference, so later changes to that list change which components
     * are recorded and rolled back.
     */
    public MultiComponentRollbackHandler(List<IDMComponent> components){
        mComponents = components;
    }

    // 进行数据的回滚
    private void rollbackData(List<IDMComponent> components){
        if( components == null ){
            return;
        }
        for (IDMComponent component : components){
            if( component == null ){
                continue;
            }
            component.rollBack();
        }
    }

    // 进行数据的记录操作
    public void recordData(){
        if( mComponents == null ){
            return;
        }
        for (IDMComponent component : mComponents){
            if( component == null ){
                continue;
            }
            component.record();
        }
    }

    @Override
    public void rollback() {
        rollbackData(mComponents);
    }
}
