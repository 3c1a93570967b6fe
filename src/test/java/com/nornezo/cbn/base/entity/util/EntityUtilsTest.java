/*
 * Checks how `EntityUtils.checkListPos` numbers a list whose first module has three children. The
 * last child ends at position 3, and the module after the parent continues at 4.
 */
package com.nornezo.cbn.base.entity.util;

import static org.junit.Assert.assertEquals;

import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A module after a parent with three children is numbered after the last child. */
public class EntityUtilsTest {

    @Test
    public void nextModuleFollowsTheLastChild() {
        ProviderMultiEntity parent = new ProviderMultiEntity();
        // The children go straight into the parent's own child list.
        for (int i = 0; i < 3; i++) parent.getChildModels().add(new ProviderMultiEntity());
        ProviderMultiEntity next = new ProviderMultiEntity();
        // `List.of` is immutable, so the two modules are copied into an `ArrayList`.
        List<ProviderMultiEntity> list = new ArrayList<>(List.of(parent, next));

        EntityUtils.checkListPos(list);

        assertEquals(3, parent.getChildModels().get(2).getModulePos());
        assertEquals(4, next.getModulePos());
    }
}
