package com.galbedex.basekit.base;

import java.io.Serializable;

/**
 * 基础model
 */
public abstract class BaseModel implements Serializable {

}
