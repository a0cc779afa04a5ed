/*
 * ARouter serialization service backed by fastjson: it turns JSON route arguments into objects and
 * objects back into JSON.
 */
package com.syvetor.business.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * ARouter 的对象序列化服务：Autowired 注入器按类型取到它，用来把 JSON 参数还原成对象
 */
public class JsonSerializationService implements SerializationService {

    /**
     * fastjson needs no setup, so there is nothing to do with the context.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflect Type rather than a Class, so generic targets such as a List of beans can
        // keep their element type.
        return JSON.parseObject(input, clazz);
    }
}
