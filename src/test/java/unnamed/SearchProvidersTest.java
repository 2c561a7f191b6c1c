package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obbetro.voicesearcher.ShakeAppBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search providers' URL and app rules, and SearchManager's stored-index, listener and lookup rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchProvidersTest {

	@Before
	public void setUp() {
		ShakeAppBase.setSearchBrowser("org.test.browser");
	}

	private static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(ShakeAppBase.getInstance().getPackageManager()).installPackage(info);
	}

	@Test
	public void urlEncodesTheQueryIntoEveryTerm() {
		Intent i = new TextSearchProvider("t", "http://s/?a=<term>&b=<term>", 0, 0, 0).createIntent("red shoes & co", "en-US");
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://s/?a=red+shoes+%26+co&b=red+shoes+%26+co", i.getDataString());
		assertEquals("org.test.browser", i.getPackage());
	}

	@Test
	public void wikipediaUsesLanguageSubdomainUnderscoresAndItsAppOnlyForTheSystemLanguage() {
		WikiSearchProvider wiki = new WikiSearchProvider();
		assertEquals("http://he.m.wikipedia.org/wiki/Rock_%26_Roll", wiki.createIntent("Rock & Roll", "iw-IL").getDataString());
		install("org.wikipedia");
		assertEquals("org.wikipedia", wiki.createIntent("Berlin", "en-US").getPackage());
		Intent de = wiki.createIntent("Berlin", "de-DE");
		assertEquals("http://de.m.wikipedia.org/wiki/Berlin", de.getDataString());
		assertEquals("org.test.browser", de.getPackage());
	}

	@Test
	public void ebayPicksTheCountryDomainAndFallsBackToCom() {
		EbaySearchProvider ebay = new EbaySearchProvider();
		assertEquals("http://m.ebay.co.uk/sch/i.html?kw=tv", ebay.createIntent("tv", "en-GB").getDataString());
		for (String locale : new String[] {"en", null, "ja-JP"}) {
			assertEquals("http://m.ebay.com/sch/i.html?kw=tv", ebay.createIntent("tv", locale).getDataString());
		}
	}

	@Test
	public void youtubeSearchesInItsAppWhenInstalled() {
		YoutubeSearchProvider youtube = new YoutubeSearchProvider();
		assertEquals("http://www.youtube.com/results?search_query=cats", youtube.createIntent("cats", "en-US").getDataString());
		install("com.google.android.youtube");
		Intent i = youtube.createIntent("red shoes", "en-US");
		assertEquals(Intent.ACTION_SEARCH, i.getAction());
		assertEquals("red shoes", i.getStringExtra("query"));
		assertEquals("com.google.android.youtube", i.getPackage());
	}

	@Test
	public void storedIndexSelectsTheProviderAndOnlyChangesNotify() {
		int[] told = {0};
		SearchManager.addListener(() -> told[0]++);
		ShakeAppBase app = ShakeAppBase.getInstance();
		app.putString("text_search_provider", "0");
		assertEquals(0, told[0]);
		app.putString("text_search_provider", "2");
		assertEquals(1, told[0]);
		assertTrue(SearchManager.getSelectedProvider() instanceof YahooSearchProvider);
		SearchManager.setSelectedType(SearchManager.SHOPPING_SEARCH);
		SearchManager.setSelectedProviderIndex(1);
		assertEquals("1", app.getString("shopping_search_provider", null));
		assertEquals(2, told[0]);
		assertTrue(SearchManager.getSelectedProvider() instanceof EbaySearchProvider);
	}

	@Test
	public void findProviderLooksAcrossAllTypesByName() {
		assertTrue(SearchManager.findProvider("ebay") instanceof EbaySearchProvider);
		assertNull(SearchManager.findProvider("altavista"));
	}
}
