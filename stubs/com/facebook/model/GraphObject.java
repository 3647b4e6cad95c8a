// Stand-in for com.facebook.model.GraphObject of the Facebook SDK 3.x (not the real library): a typed view of a Graph JSON object.
// As in the SDK, any interface extending GraphObject works through Factory: a getter getFooBar() reads the property "foo_bar",
// giving nested objects as GraphObjects and arrays as GraphObjectLists.
package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a typed view of a Graph JSON object through a dynamic proxy. In this stub, a get method
 * with no arguments reads its property, and any other interface method throws
 * UnsupportedOperationException, setters included. The SDK's proxy, unlike this stub, also answers
 * setters by writing the value into the JSON object.
 */
public interface GraphObject {

	/**
	 * The raw JSON value (String, JSONObject, JSONArray, …), null when absent.
	 */
	Object getProperty(String propertyName);

	Map<String, Object> asMap();

	<T extends GraphObject> T cast(Class<T> graphObjectClass);

	final class Factory {

		private Factory() {
		}

		public static <T extends GraphObject> T create(JSONObject json, Class<T> graphObjectClass) {
			return graphObjectClass.cast(Proxy.newProxyInstance(graphObjectClass.getClassLoader(), new Class<?>[] { graphObjectClass },
					new GraphObjectProxy(json)));
		}

		public static <T> GraphObjectList<T> createList(JSONArray array, Class<T> graphObjectClass) {
			return new GraphObjectListImpl<T>(array, graphObjectClass);
		}

		/** getFirstName -> "first_name" */
		private static String propertyName(String getterName) {
			StringBuilder name = new StringBuilder();
			for (int i = 3; i < getterName.length(); i++) {
				char c = getterName.charAt(i);
				if (Character.isUpperCase(c) && i > 3) {
					name.append('_');
				}
				name.append(Character.toLowerCase(c));
			}
			return name.toString();
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Object coerce(Object value, Class<?> type, Type genericType) {
			if (value == null || value == JSONObject.NULL) {
				return null;
			}
			if (type.isInstance(value)) {
				return value;
			}
			if (GraphObject.class.isAssignableFrom(type) && value instanceof JSONObject) {
				return create((JSONObject) value, (Class) type);
			}
			if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
				Type elementType = genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getActualTypeArguments()[0] : Object.class;
				return createList((JSONArray) value, elementType instanceof Class ? (Class) elementType : Object.class);
			}
			if (type == String.class) {
				return value.toString();
			}
			return value;
		}

		private static final class GraphObjectProxy implements InvocationHandler {

			private final JSONObject state;

			GraphObjectProxy(JSONObject state) {
				this.state = state;
			}

			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (method.getDeclaringClass() == Object.class) {
					if (name.equals("equals")) {
						return proxy == args[0];
					}
					if (name.equals("hashCode")) {
						return System.identityHashCode(proxy);
					}
					return "GraphObject{" + state + "}";
				}
				if (name.equals("getProperty")) {
					return state.opt((String) args[0]);
				}
				if (name.equals("asMap")) {
					Map<String, Object> map = new HashMap<String, Object>();
					for (Iterator<String> keys = state.keys(); keys.hasNext();) {
						String key = keys.next();
						map.put(key, state.opt(key));
					}
					return map;
				}
				if (name.equals("cast")) {
					return create(state, (Class) args[0]);
				}
				if (name.startsWith("get") && (args == null || args.length == 0)) {
					return coerce(state.opt(propertyName(name)), method.getReturnType(), method.getGenericReturnType());
				}
				throw new UnsupportedOperationException(method.toString());
			}
		}

		private static final class GraphObjectListImpl<T> extends AbstractList<T> implements GraphObjectList<T> {

			private final JSONArray state;
			private final Class<T> itemType;

			GraphObjectListImpl(JSONArray state, Class<T> itemType) {
				this.state = state;
				this.itemType = itemType;
			}

			@Override
			@SuppressWarnings("unchecked")
			public T get(int location) {
				return (T) coerce(state.opt(location), itemType, itemType);
			}

			@Override
			public int size() {
				return state.length();
			}
		}
	}
}
