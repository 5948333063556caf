package com.alvatix.mamiaomiao.entity.product_classifical;

/** 分组列表里的一项。 */
public class Video {
}
