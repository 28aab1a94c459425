/*
 * Mutable holder of five int fields and a reverse flag, adding no behavior to BaseModel.
 */
package com.galbedex.assistant.bean;

import com.galbedex.basekit.base.BaseModel;

public class RemoteControlSettingItem extends BaseModel {
    public int min;
    public int mid;
    public int max;
    public int mapping;
    public int index;
    public boolean reverse;
}
