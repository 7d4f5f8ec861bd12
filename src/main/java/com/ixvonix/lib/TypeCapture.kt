package com.ixvonix.lib

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures a generic type for Gson: subclass it anonymously and read type. */
abstract class TypeCapture<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
