package com.midanix;

import java.io.Serializable;

import model.ListItemModel;

/**
 * Base of the beans shown in lists with native ads; setModelId(AdsSDK.NATIVE_ADS_MODEL_ID) turns
 * an entry into an ad row.
 */
public class BaseAdModelClass implements ListItemModel, Serializable {

    /**
     * Stays 0 for a plain entry until setModelId is called.
     */
    private int modelId;

    @Override
    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}
