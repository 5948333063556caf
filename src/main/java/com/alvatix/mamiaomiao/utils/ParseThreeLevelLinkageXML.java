/*
 * Reads country, province, city and region records from XML streams with a pull parser and answers
 * name-to-id and id-to-name lookups over the bundled asset files. The four parsers share one loop:
 * the list start tag creates the list, an item start tag begins a new record, child tags fill its
 * fields through nextText, and the item's end tag appends the record. The lookup methods open an
 * asset file, parse it in full on every call, close the stream, and then scan the list in file
 * order. Provinces point to countries by countryId, cities to provinces by provinceId and regions
 * to cities by cityId, which forms the chain of linked levels.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alvatix.mamiaomiao.entity.City;
import com.alvatix.mamiaomiao.entity.Country;
import com.alvatix.mamiaomiao.entity.Province;
import com.alvatix.mamiaomiao.entity.Region;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Only static methods and no fields, so nothing is cached and each lookup rereads and reparses its
 * asset.
 */
public class ParseThreeLevelLinkageXML {

	//✔解析国家列表
	public static List<Country> getCountry(InputStream is) {
		// The input must open with countryList and put each id and countryName inside a country
		// element, because the list and the current record exist only after those start tags.
		List<Country> countryList = null;
		Country country = null;
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
			// With namespace processing on, getName gives the local tag name without any prefix,
			// which is what the literal comparisons below expect.
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and document events, so each check calls equals on the
				// literal rather than on name.
				String name = parser.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("countryList".equals(name)) {
							countryList = new ArrayList<Country>();
						} else if ("country".equals(name)) {
							country = new Country();
						} else if ("id".equals(name)) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, so the next() at the bottom of the loop steps past it.
							country.setId(parser.nextText());
						}  else if ("countryName".equals(name)) { //解析国家名称
							country.setCountryName(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// A record is added only at its own end tag, so a country without an id or
						// countryName child is still added with that field unset.
						if ("country".equals(name)) {
							countryList.add(country);
						}
						break;
				}
				eventType = parser.next();
			}
			return countryList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//✔解析省份列表
	public static List<Province> getProvinceFromAssets(InputStream is) {
		// Reads from whatever stream it is given; the lookups below pass it provinceList.xml from
		// the assets.
		List<Province> provinceList = null;
		Province province = null;
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
          parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("provinceList".equals(name)) {
							provinceList = new ArrayList<Province>();
						} else if ("province".equals(name)) {
							province = new Province();
						} else if ("id".equals(name)) {
                        province.setId(parser.nextText());
                    }  else if ("countryId".equals(name)) {
                        province.setCountryId(parser.nextText());
                    }   else if ("provinceName".equals(name)) { //解析省份名称
							province.setProvinceName(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("province".equals(name)) {
							provinceList.add(province);
						}
						break;
				}
				eventType = parser.next();
			}
			return provinceList;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	//✔解析城市数据
	public static List<City> getCity(InputStream is) {
		List<City> cityList = null;
		City city = null;
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("cityList".equals(name)) {
							cityList = new ArrayList<City>();
						} else if ("city".equals(name)) {
							city = new City();
						} else if ("id".equals(name)) {
							city.setId(parser.nextText());
						} else if ("provinceId".equals(name)) {
							city.setProvinceId(parser.nextText());
						} else if ("cityName".equals(name)) { //解析城市名
							city.setCityName(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("city".equals(name)) {
							cityList.add(city);
						}
						break;
				}
				eventType = parser.next();
			}
			// Logs the parsed city count through LogUtils before returning the list.
			LogUtils.i("is2"+cityList.size() );
			return cityList;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	//✔解析区数据
	public static List<Region> getRegion(InputStream is) {
		List<Region> regionList = null;
		Region region = null;
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("regionList".equals(name)) {
							regionList = new ArrayList<Region>();
						} else if ("region".equals(name)) {
							region = new Region();
						} else if ("id".equals(name)) {
							region.setId(parser.nextText());
						}  else if ("cityId".equals(name)) {
							region.setCityId(parser.nextText());
						}  else if ("regionName".equals(name)) { //解析区名
							region.setRegionName(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("region".equals(name)) {
							regionList.add(region);
						}
						break;
				}
				eventType = parser.next();
			}
			return regionList;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	//根据省份id，获取下属城市
	public static List<String> getCityByProvinceId(Context context, String provinceId) {
		// Returns the names of all cities whose provinceId equals the argument, in file order, or
		// an empty list when none match.
		InputStream is = null;
		List<City> city = null;
		try {
			is = context.getAssets().open("cityList.xml");
			city = getCity(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<String> list = new ArrayList<String>();
		// equals is called on the argument, so provinceId must not be null.
		for (int i = 0; i< city.size();i++ ){
			if (provinceId.equals(city.get(i).getProvinceId())){
				list.add(city.get(i).getCityName());
			}
		}
		return list;
	}

	//根据城市id，获取下属区
	public static List<String> getRegionByCityId(Context context, String cityId) {
		InputStream is = null;
		List<Region> region = null;
		try {
			is = context.getAssets().open("regionList.xml");
			region = getRegion(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<String> list = new ArrayList<String>();
		// As with cities, cityId must be non-null and the result keeps file order.
		for (int i = 0; i< region.size();i++ ){
			if (cityId.equals(region.get(i).getCityId())){
				list.add(region.get(i).getRegionName());
			}
		}
		return list;
	}

	//根据省份名称，获取省份id
	public static String byProvinceNameGetProvinceId(Context context, String name) {
		// The loop does not stop at a match, so the last province with that name wins: two entries
		// named A with ids 1 and 5 give 5. No match gives null.
		String Id = null;
		try {
			// The stream is closed here once parsed, as in the other lookups.
			InputStream is = context.getAssets().open("provinceList.xml");
			List<Province> province = getProvinceFromAssets(is);
			is.close();
			for (int i = 0; i< province.size();i++ ){
				// TextUtils.equals treats two nulls as equal, so a null name matches a province
				// whose name was never set.
				if (TextUtils.equals(name,province.get(i).getProvinceName())){
					Id= (province.get(i).getId());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Id;

	}

	//根据城市名称，获取城市id
	public static String byCityNameGetCityId(Context context, String name) {
		String Id = null;
		InputStream is = null;
		List<City> cityList = null;
		try {
			is = context.getAssets().open("cityList.xml");
			cityList = getCity(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Like the province lookup, the last city with a matching name supplies the id.
		for (int i = 0; i< cityList.size();i++ ){
			if (TextUtils.equals(name,cityList.get(i).getCityName())){
				Id= (cityList.get(i).getId());
			}
		}
		return Id;
	}

	//根据区名称，获取区id
	public static String byRegionNameGetRegionId(Context context, String name) {
		String Id = null;
		InputStream is = null;
		List<Region> regionList = null;
		try {
			is = context.getAssets().open("regionList.xml");
			regionList = getRegion(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i< regionList.size();i++ ){
			if (TextUtils.equals(name,regionList.get(i).getRegionName())){
				Id= (regionList.get(i).getId());
			}
		}
		return Id;
	}

	//根据省id，返回省级名称
	public static String  byProvinceIdGetProvinceName(Context context, String id) {
		InputStream is = null;
		List<Province> provinceList = null;
		try {
			is = context.getAssets().open("provinceList.xml");
			provinceList = getProvinceFromAssets(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Unlike the name-to-id lookups, this returns the first province whose id matches.
		for (int i = 0; i< provinceList.size();i++ ){
			if (TextUtils.equals(id,provinceList.get(i).getId())){
				return  provinceList.get(i).getProvinceName();
			}
		}
		return null;
	}

	//根据城市id，返回城市名称
	public static String  byCityIdGetCityName(Context context, String id) {
		InputStream is = null;
		List<City> cityList = null;
		try {
			is = context.getAssets().open("cityList.xml");
			cityList = getCity(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i< cityList.size();i++ ){
			if (TextUtils.equals(id,cityList.get(i).getId())){
				return  cityList.get(i).getCityName();
			}
		}
		return null;
	}

	//根据区id，返回区名称
	public static String  byRegionIdGetRegionName(Context context, String id) {
		InputStream is = null;
		List<Region> regionList = null;
		try {
			is = context.getAssets().open("regionList.xml");
			regionList = getRegion(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i< regionList.size();i++ ){
			if (TextUtils.equals(id,regionList.get(i).getId())){
				return  regionList.get(i).getRegionName();
			}
		}
		return null;
	}
}
