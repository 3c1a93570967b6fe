package cn.com.jalvimex.biz.core.model.ad;

import java.io.Serializable;

/**
 * The adverts the ad server gives for the slots asked for.
 */
public class AdResultBean implements Serializable {
    public AdInfo[] ads;
}
