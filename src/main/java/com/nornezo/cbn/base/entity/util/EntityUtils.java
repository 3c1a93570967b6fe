/*
 * Static helpers that prepare ProviderMultiEntity module lists: they renumber modulePos across
 * modules and their children, split large type 130 modules, and drop empty modules. The position
 * methods and checkEmptyList change the entities, and checkEmptyList also the list, in place, and
 * return the same list. check130Count builds and returns a new list instead.
 */
package com.nornezo.cbn.base.entity.util;

import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityUtils {

    /**
     * 校验列表位置
     *
     * @param list
     * @return
     */
    public static List<ProviderMultiEntity> checkListPos(List<ProviderMultiEntity> list) {
        // Numbers modules in order. A module with children (other than type 102) takes pos, its
        // children take pos+1, pos+2, and so on, and the next module follows the last child.
        // Example: a parent at 0 with three children gets children 1, 2, 3 and the next module 4.
        int pos = 0;
        for (ProviderMultiEntity entity : list) {
            entity.setModulePos(pos);
            // 类型102不处理子元素位置
            if (102 != entity.getType()) {
                //判断子元素是否为空
                if (ObjectUtils.isNotEmpty(entity.getChildModels())) {
                    pos++;
                    for (int i = 0; i < entity.getChildModels().size(); i++) {
                        if (ObjectUtils.isNotEmpty(entity.getChildModels().get(i))) {
                            entity.getChildModels().get(i).setModulePos(pos + i);
                        }
                    }
                    // After this step, pos points at the last child, so the pos++ below moves to
                    // the slot after it; a null child still uses up its slot.
                    pos += entity.getChildModels().size() - 1;
                }
            }
            pos++;
        }

        return list;
    }

    /**
     * 校验列表位置
     *
     * @param list
     * @param lastEntity
     * @return
     */
    public static List<ProviderMultiEntity> checkListPos(List<ProviderMultiEntity> list, ProviderMultiEntity lastEntity) {
        int pos;
        // Numbering carries on from lastEntity: it starts one past the position of its last child,
        // or one past its own position if it has no children. Example: lastEntity at 4 with
        // children at 5 and 6 means the first new module gets 7.
        if (ObjectUtils.isNotEmpty(lastEntity.getChildModels())) {
            pos = lastEntity.getChildModels().get(lastEntity.getChildModels().size() - 1).getModulePos();
        } else {
            pos = lastEntity.getModulePos();
        }
        pos++;

        for (ProviderMultiEntity entity : list) {
            entity.setModulePos(pos);
            // 类型102不处理子元素位置
            if (102 != entity.getType()) {
                //判断子元素是否为空
                if (ObjectUtils.isNotEmpty(entity.getChildModels())) {
                    pos++;
                    for (int i = 0; i < entity.getChildModels().size(); i++) {
                        if (ObjectUtils.isNotEmpty(entity.getChildModels().get(i))) {
                            entity.getChildModels().get(i).setModulePos(pos + i);
                        }
                    }
                    pos += entity.getChildModels().size() - 1;
                }
            }
            pos++;
        }
        return list;
    }

    /**
     * 校验类型
     *
     * @param list
     * @return
     */
    public static List<ProviderMultiEntity> check130Count(List<ProviderMultiEntity> list) {
        //类型130的manualList条数大于10需要拆分
        List<ProviderMultiEntity> realList = new ArrayList<ProviderMultiEntity>();

        for (ProviderMultiEntity childModel : list) {
            // Only type 130 modules with more than ten manual entries are split; a module with
            // exactly ten is kept as it is.
            if (130 == childModel.getType() &&
                    ObjectUtils.isNotEmpty(childModel.getManualList()) &&
                    childModel.getManualList().size() > 10) {

                //此子模块拆分
                int resSize = childModel.getManualList().size();
                //原资源List
                List<ManualEntity> remainList = childModel.getManualList();

                // Each manual entry becomes its own module that copies the parent's position,
                // type, name, id, child models, cover and tags. Example: a module with 12 entries
                // becomes 12 modules, each holding one entry and all sharing the same modulePos.
                for (int j = 0; j < resSize; j++) {
                    ProviderMultiEntity subModule = new ProviderMultiEntity();

                    subModule.setModulePos(childModel.getModulePos());
                    subModule.setType(childModel.getType());
                    subModule.setName(childModel.getName());
                    subModule.setId(childModel.getId());

                    subModule.setChildModels(childModel.getChildModels());
                    subModule.setCoverPic(childModel.getCoverPic());
                    subModule.setTagArray(childModel.getTagArray());

                    List<ManualEntity> newManualList = new ArrayList<>();

                    newManualList.add(remainList.get(j));
                    subModule.setManualList(newManualList);

                    realList.add(subModule);
                }
            } else {
                // Modules that are not split keep their order and are added to the new list
                // unchanged.
                realList.add(childModel);
            }
        }
        return realList;
    }

    public static List<ProviderMultiEntity> checkEmptyList(List<ProviderMultiEntity> list) {
        int pos = 0;
        for (Iterator<ProviderMultiEntity> iterator = list.iterator(); iterator.hasNext(); ) {

            ProviderMultiEntity entity = iterator.next();

            //判断两个list都为空时，删除
            if (ObjectUtils.isEmpty(entity.getChildModels()) && ObjectUtils.isEmpty(entity.getManualList())) {
                Logger.w("数组内容为空，删除");
                iterator.remove();
                continue;
            }

            // Removed modules take no position, so the numbering stays continuous over the modules
            // that remain.
            entity.setModulePos(pos);

            // 类型102不处理子元素位置
            if (102 != entity.getType()) {
                //判断子元素是否为空
                if (ObjectUtils.isNotEmpty(entity.getChildModels()) && entity.getChildModels().size() > 0) {
                    // Unlike checkListPos, all children here share one position. Example: a parent
                    // at 0 with three children gives the children 1, 1 and 1, and the next module
                    // 2.
                    pos++;
                    for (int i = 0; i < entity.getChildModels().size(); i++) {
                        if (ObjectUtils.isNotEmpty(entity.getChildModels().get(i))) {
                            entity.getChildModels().get(i).setModulePos(pos);
                        }
                    }
                }
            }
            pos++;
        }

        return list;
    }
}
