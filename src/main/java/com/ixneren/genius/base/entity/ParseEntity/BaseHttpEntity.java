package com.ixneren.genius.base.entity.ParseEntity;

import com.ixneren.genius.model.HttpResult;

/**
 * The envelope GsonHelper parses into: the same code and data as HttpResult, whose fields it
 * inherits. Gson resolves the inherited data field against the type argument GsonHelper builds.
 */
public class BaseHttpEntity<T> extends HttpResult<T> {
}
