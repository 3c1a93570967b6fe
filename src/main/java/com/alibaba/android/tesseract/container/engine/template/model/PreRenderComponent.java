/*
 * Node of a pre-render component tree, holding an UltronComponentData and, for template
 * components, a ComponentView that describes the front-end component to load.
 * setObject(TemplateComponent) fills both from a template entry, setObject(Node, type) makes a
 * structural node keyed by its type, and updateObject turns a node into a block keyed by the
 * block's position. Callers build the tree links through addChild and setParent. clone copies only
 * data and container, so a copy starts with no children, no parent, and cleared block and filter
 * flags.
 */
package com.alibaba.android.tesseract.container.engine.template.model;

import android.text.TextUtils;

import com.alibaba.android.tesseract.container.engine.model.Block;
import com.alibaba.android.tesseract.container.engine.model.TemplateComponent;
import com.alibaba.android.tesseract.container.engine.model.TemplateHierarchy;
import com.alibaba.android.tesseract.container.engine.protocol.ComponentView;
import com.alibaba.android.tesseract.container.engine.utils.UltronUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreRenderComponent implements Cloneable{
    // 是否是块组件
    boolean isBlock = false;

    ComponentView container;

    UltronComponentData data;

    boolean isFiltered = false;
    String blockTypeEnum = "";

    List<PreRenderComponent> children = new ArrayList<>();

    PreRenderComponent parent;


    public void setObject(TemplateComponent templateComponent) {
        UltronComponentData data = new UltronComponentData();
        data.id = String.valueOf(templateComponent.id);
        data.type = templateComponent.tag;
        data.tag = templateComponent.name;
        data.position = templateComponent.tag;
        data.fields = new JSONObject();
        data.fields.putAll(templateComponent.data);

        String filter = templateComponent.filter;
        // A filter is stored in fields and sets useFilter only when it is non-empty, whereas style
        // is always put, even when null.
        if (!TextUtils.isEmpty(filter)) {
            data.fields.put("filter", filter);
            data.useFilter = true;
        }
        data.fields.put("style", templateComponent.style);
        data.events = templateComponent.event;
        this.data = data;
        // Computed last, after fields, filter, style and events are all in place.
        data.componentKey = UltronUtils.generateComponentSymbol(data);

        ComponentView container = new ComponentView();
        container.name = templateComponent.frontComponentName;
        container.version = templateComponent.frontComponentVersion;
        Map<String, String> address = templateComponent.frontComponentAddress;
        Map<String, String> md5 = templateComponent.frontComponentMD5;
        // Both the url and the md5 are read only when both maps exist; a missing map leaves both
        // unset, and a map without an "android" key yields null.
        if (address != null && md5 != null) {
            container.url = address.get("android");
            container.md5 = md5.get("android");
        }
        container.id = String.valueOf(templateComponent.templateId);
        container.containerType = templateComponent.type;
        // The container's type set holds exactly one entry, the component's type, which is the
        // template tag.
        Set<String> sets = new HashSet<>();
        sets.add(data.type);
        container.type = sets;
        this.container = container;
    }

    @Override
    public PreRenderComponent clone() {
        PreRenderComponent renderComponent = new PreRenderComponent();
        // data is copied through UltronComponentData.clone, while container is shared by
        // reference, so edits to the container show up in both components.
        renderComponent.data = data==null?null:data.clone();
        renderComponent.container = container;
        return renderComponent;
    }

    public void setObject(TemplateHierarchy.Node node, String type) {
        UltronComponentData data = new UltronComponentData();
        this.data = data;
        data.type = type;
        data.position = node.position;
        data.tag = node.tag;
        // Nodes built this way use their type as componentKey, so all nodes of one type share a
        // key.
        data.componentKey = type;
    }

    public void addChild(PreRenderComponent component) {
        children.add(component);
    }

    public List<PreRenderComponent> getChildren() {
        return children;
    }

    /**
     * Throws NullPointerException if neither setObject has run, because data starts null.
     */
    public String getComponentKey() {
        return data.componentKey;
    }

    public ComponentView getContainer() {
        return container;
    }

    public UltronComponentData getData() {
        return data;
    }

    public PreRenderComponent getParent() {
        return parent;
    }


    public boolean isBlock() {
        return isBlock;
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    public boolean isUseFilter() {
        return data == null ? false : data.useFilter;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public void setParent(PreRenderComponent parent) {
        this.parent = parent;
    }

    /**
     * Requires data to be set already; both type and componentKey become the block's position,
     * replacing the earlier type.
     */
    public void updateObject(Block block) {
        this.isBlock = true;
        this.blockTypeEnum = block.blockTypeEnum;
        this.data.type=block.position;
        this.data.componentKey = data.type;
    }


}
