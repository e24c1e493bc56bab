package com.telteza.business.model;

import java.io.Serializable;

/**
 * 用户地址
 */
public class UserAddress implements Serializable {
}
