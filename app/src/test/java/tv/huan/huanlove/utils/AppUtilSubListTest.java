/*
 * Checks that AppUtil.subList cuts a list into pages of the given size in order; nine items at
 * four a page give pages of 4, 4 and 1.
 */
package tv.huan.huanlove.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AppUtilSubListTest {

	@Test
	public void pagesKeepOrderAndLastPageHoldsTheRest() {
		List<List<Integer>> pages = AppUtil.subList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9), 4);

		assertEquals(3, pages.size());
		assertEquals(Arrays.asList(1, 2, 3, 4), pages.get(0));
		assertEquals(Arrays.asList(5, 6, 7, 8), pages.get(1));
		assertEquals(Arrays.asList(9), pages.get(2));
	}
}
