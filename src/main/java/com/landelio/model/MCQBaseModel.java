/*
 * ViewModel that exposes a public category property to anyone holding the model.
 */
package com.landelio.model;

import androidx.lifecycle.ViewModel;

import com.landelio.bean.MCQCategoryProperty;

public class MCQBaseModel extends ViewModel {
    public MCQCategoryProperty categoryProperty;
}
