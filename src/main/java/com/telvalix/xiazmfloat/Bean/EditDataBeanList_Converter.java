/*
 * Converts the edit list to JSON text with Gson on save and back again on load; the anonymous
 * TypeToken keeps the element type, so loading yields EditDataBean objects rather than untyped
 * maps.
 */
package com.telvalix.xiazmfloat.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/** Stores a note's edit blocks as one JSON text column (NoteBeanDao's M_EDIT_DATA_BEAN_LIST). */
public class EditDataBeanList_Converter implements PropertyConverter<List<EditDataBean>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<EditDataBean> convertToEntityProperty(String databaseValue) {
        return mGson.fromJson(databaseValue, new TypeToken<List<EditDataBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<EditDataBean> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
