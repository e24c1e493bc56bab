package com.telteza.business.model;

import java.io.Serializable;

/**
 * 商品
 */
public class Commodity implements Serializable {
}
