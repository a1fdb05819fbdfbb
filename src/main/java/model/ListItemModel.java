package model;

/**
 * A row of a list adapter that may hold native ads: model id 1 marks an ad row.
 * com.midanix.BaseAdModelClass implements it, so the beans that extend that class are these rows.
 */
public interface ListItemModel {

    /**
     * Compared against 1 to tell an ad row from a content row.
     */
    int getModelId();
}
