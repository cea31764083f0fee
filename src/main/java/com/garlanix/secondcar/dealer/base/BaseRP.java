/*
 * Turns an object's own fields into a string-to-string parameter map, or into JSON. getParameter
 * reads the fields by reflection, turns each supported value into a string, and passes arrays to
 * addMap, which joins their elements with commas into one entry.
 */
package com.garlanix.secondcar.dealer.base;

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BaseRP {
	
	/**
	 * 把当前对象的非空字段转成参数map，数组以逗号拼接，负数不加入
	 */
	public Map<String, String> getParameter() {
		Map<String, String> map = new HashMap<String, String>();
		// Only fields declared on the runtime class itself are read. Inherited fields are not
		// read, but static fields are.
		Field[] fields = getClass().getDeclaredFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				try {
					Field f = getClass().getDeclaredField(fields[i].getName());
					f.setAccessible(true);
					Object o = f.get(this);
					// Values that EmptyUtils counts as empty, null among them, add no entry. Types
					// not matched below, such as float or List, are dropped without notice.
					if (!EmptyUtils.isEmpty(o)) {
						if (o instanceof String) {
							String str = (String) o;
							map.put(fields[i].getName(), str);
						} else if (o instanceof String[]) {
							String[] strs = (String[]) o;
							addMap(map, fields[i].getName(), strs);
						} else if (o instanceof Integer) {
							int i1 = (Integer) o;
							// Primitive ints arrive here boxed as Integer. A negative value leaves
							// the key out while 0 is sent, so -1 adds nothing and 0 gives "0".
							if(i1 >=0){
								map.put(fields[i].getName(), String.valueOf(i1));
							}
						} else if (o instanceof int[]) {
							int[] ints = (int[]) o;
							// Boxing is needed because addMap takes an object array. Unlike single
							// values, negative elements are kept, so {1,-2} gives "1,-2".
							Integer[] ins = new Integer[ints.length];
							for (int i1 = 0; i1 < ins.length; i1++) {
								ins[i1] = new Integer(ints[i1]);
							}
							addMap(map, fields[i].getName(), ins);
						} else if (o instanceof Double) {
							double d = (Double) o;
							if(d >=0){
								map.put(fields[i].getName(), String.valueOf(d));
							}
						} else if (o instanceof double[]) {
							double[] dous = (double[]) o;
							Double[] ds = new Double[dous.length];
							for (int i1 = 0; i1 < dous.length; i1++) {
								ds[i1] = new Double(dous[i1]);
							}
							addMap(map, fields[i].getName(), ds);
						} else if (o instanceof Long) {
							long l = (Long) o;
							if(l >=0){
								map.put(fields[i].getName(), String.valueOf(l));
							}
						} else if (o instanceof long[]) {
							long[] ls = (long[]) o;
							Long[] lls = new Long[ls.length];
							for (int i1 = 0; i1 < ls.length; i1++) {
								lls[i1] = new Long(ls[i1]);
							}
							addMap(map, fields[i].getName(), lls);
						} else if (o instanceof Character) {
							char c = (Character) o;
							map.put(fields[i].getName(), String.valueOf(c));
						} else if (o instanceof char[]) {
							char[] cs = (char[]) o;
							Character[] cc = new Character[cs.length];
							for (int i1 = 0; i1 < cs.length; i1++) {
								cc[i1] = new Character(cs[i1]);
							}
							addMap(map, fields[i].getName(), cc);
						} else if (o instanceof Boolean) {
							boolean b = (Boolean) o;
							map.put(fields[i].getName(), String.valueOf(b));
						}
					}
				} catch (NoSuchFieldException e) {
					// A failing field is printed and skipped; the loop goes on with the next field
					// and the map is still returned.
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		} catch (SecurityException e) {
			e.printStackTrace();

		}
		return map;
	}

	/**
	 * Appends the first element bare and each later one after a comma, so {a,b,c} gives "a,b,c";
	 * an empty array stores an empty string.
	 */
	public <T> void addMap(Map<String, String> map, String key, T[] ts) {
		StringBuffer sb = new StringBuffer();
		int count = 0;
		for (Object o : ts) {
			if (count != 0) {
				sb.append("," + o);
			} else {
				sb.append(o);
				count = 1;
			}
		}
		map.put(key, sb.toString());
	}
	
	/**
	 * Unlike getParameter, Gson includes inherited fields and by default leaves out null ones.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}
}
