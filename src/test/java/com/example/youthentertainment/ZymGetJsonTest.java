/*
 * Checks ZymGetJson's parsers on literal strings. The first test maps each JSON field to its bean
 * field, and the second covers malformed input. Each field check joins the bean's values with "|"
 * so one assertion covers a whole item.
 */
package com.example.youthentertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.youthentertainment.been.Goods;
import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.utils.ZymGetJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZymGetJsonTest {
	private final ZymGetJson json = new ZymGetJson();

	@Test
	public void parsersMapTheirFields() {
		ListBeen item = json.parseJson("[{\"id\":7,\"title\":\"t\",\"inputtime\":\"when\",\"thumb\":\"u\"}]").get(0);
		// The numeric id 7 comes back as the text "7".
		assertEquals("7|t|when|u", item.ID + "|" + item.title + "|" + item.inputtime + "|" + item.imageUrl);

		ListBeen article = json.parseNr("[{\"id\":8,\"title\":\"t\",\"content\":\"<p>c</p>\",\"thumb\":\"u\"}]").get(0);
		assertEquals("8|t|<p>c</p>|u", article.ID + "|" + article.title + "|" + article.conten + "|" + article.imageUrl);

		ListBeen vote = json.parsetp("[{\"choiceid\":3,\"caption\":\"c\",\"detailurl\":\"d\",\"mUrl\":\"m\",\"pollnum\":12}]").get(0);
		// A vote choice reuses the bean's fields: choiceid as ID, caption as title, detailurl as
		// inputtime, mUrl as imageUrl, and pollnum as conten.
		assertEquals("3|c|d|m|12", vote.ID + "|" + vote.title + "|" + vote.inputtime + "|" + vote.imageUrl + "|" + vote.conten);

		// parsetps returns the value of "success" itself.
		assertEquals("1", json.parsetps("{\"success\":\"1\"}"));

		List<Goods> sky = json.parsesky("{\"weatherinfo\":{\"city\":\"郑州\",\"temp\":\"5\",\"WD\":\"北风\",\"WS\":\"2级\",\"SD\":\"40%\",\"time\":\"10:00\"}}");
		Goods goods = sky.get(0);
		// The weatherinfo object yields exactly one Goods.
		assertEquals(1, sky.size());
		assertEquals("郑州|5|北风|2级|40%|10:00", goods.city + "|" + goods.temp + "|" + goods.WD + "|" + goods.WS + "|" + goods.SD + "|" + goods.time);
	}

	@Test
	public void malformedJsonGivesWhatWasReadBeforeIt() {
		// The second item lacks "thumb": the first one stays, the rest is dropped.
		List<ListBeen> list = json.parseJson("[{\"id\":1,\"title\":\"a\",\"inputtime\":\"x\",\"thumb\":\"u\"},{\"id\":2,\"title\":\"b\"},"
				+ "{\"id\":3,\"title\":\"c\",\"inputtime\":\"x\",\"thumb\":\"u\"}]");
		// A size of 1 means the valid third item is lost as well: parsing stops at the first bad
		// item rather than skipping it.
		assertEquals(1, list.size());
		assertTrue(json.parseNr("not json").isEmpty());
		// Text that is not JSON and null input both give an empty list rather than an exception.
		assertTrue(json.parsetp(null).isEmpty());
		assertTrue(json.parsesky("{\"other\":{}}").isEmpty());
		// A missing "success" key and text that is not JSON both give null.
		assertNull(json.parsetps("{\"fail\":\"1\"}"));
		assertNull(json.parsetps("<html>"));
	}
}
