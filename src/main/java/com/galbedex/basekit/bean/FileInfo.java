package com.galbedex.basekit.bean;

import com.galbedex.basekit.base.BaseModel;

import java.util.List;

/**
 * 文件信息
 */
public class FileInfo extends BaseModel {
    /** 文件名称 */
    public String fileName;

    /** 文件数据 */
    public List<String> fileData;

    /** 文件路径 */
    public String filePath;

    /** 数据是否更新 */
    public boolean isUpdate;
}
