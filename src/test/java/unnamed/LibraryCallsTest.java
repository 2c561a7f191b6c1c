/*
 * Tests the helper classes of the unnamed package directly, without an activity: sample size and
 * icon combining in ImageUtils, FileStorage's object files, LocaleManager's active list and
 * default, the history database, and four saved-state creators. Several of these hold static state
 * shared across tests, so each test sets or clears that state first. The system language test
 * swaps the LocaleManagerHolder instance and restores it in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.obbetro.voicesearcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the library-like public calls that the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

	@Test
	public void inSampleSizeIsLargestPowerOfTwoKeepingBothSidesAtOrAboveTheRequest() {
		// Trace: 2000x1500 halved once is 1000x750, and halving again would give 500x375, below
		// 500, so 2 is kept; 4000x3000 likewise stops at 4 with 1000x750.
		assertEquals(2, sampleSize(2000, 1500, 500, 500));
		assertEquals(4, sampleSize(4000, 3000, 500, 500));
		// A source already smaller than the request, or one whose short side would drop below it
		// after one halving (600 becomes 300), stays at 1.
		assertEquals(1, sampleSize(400, 300, 500, 500));
		assertEquals(1, sampleSize(2000, 600, 500, 500));
	}

	private static int sampleSize(int width, int height, int requestedWidth, int requestedHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return ImageUtils.calculateInSampleSize(options, requestedWidth, requestedHeight);
	}

	/** A background already at the app icon size is not handed back recycled. */
	@Test
	public void combinedIconOfAnIconSizedBackgroundStaysUsable() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int size = (int) res.getDimension(android.R.dimen.app_icon_size);
		// Exactly app_icon_size on each side, and the combined result must keep that width.
		Bitmap background = Bitmap.createBitmap(new int[size * size], size, size, Bitmap.Config.ARGB_8888);
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Bitmap combined = ImageUtils.combineIcons(res, background, icon, icon.copy(Bitmap.Config.ARGB_8888, false), 1);
		assertFalse(combined.isRecycled());
		assertEquals(size, combined.getWidth());
	}

	@Test
	public void fileStorageRoundTripsAndFailsSoftly() {
		Context context = RuntimeEnvironment.getApplication();
		// A missing file loads as null rather than throwing.
		assertNull(FileStorage.loadObject(context, "missing"));
		assertTrue(FileStorage.saveObject(context, "list", new ArrayList<String>(Arrays.asList("a", "b"))));
		assertEquals(Arrays.asList("a", "b"), FileStorage.loadObject(context, "list"));
		// A plain Object cannot be serialized; saveObject answers false instead of throwing.
		assertFalse(FileStorage.saveObject(context, "bad", new Object()));
	}

	@Test
	public void localeManagerKeepsTheDefaultAmongTheActiveLocales() {
		LocaleManager.setActiveLocales(new ArrayList<String>(Arrays.asList("en-US", "fr-FR", "xx-XX", "de-DE")));
		LocaleManager.setDefaultLocale("fr-FR");
		// xx-XX is left out of the active list, while the other entries keep their order.
		assertEquals(Arrays.asList("en-US", "fr-FR", "de-DE"), LocaleManager.getActiveLocales());
		assertEquals(R.drawable.flag_fr, LocaleManager.getDefaultFlagResource());

		LocaleManager.setActiveLocales(new ArrayList<String>(Arrays.asList("de-DE", "en-US")));
		// Once the default fr-FR is no longer in the list, the first remaining entry, de-DE,
		// becomes the default.
		assertEquals("de-DE", LocaleManager.getDefaultLocale());

		LocaleManager.addLocale(LocaleManager.getLocale("it-IT"));
		LocaleManager.removeLocale(LocaleManager.getLocale("de-DE"));
		// Removing the default de-DE moves the default to en-US, the first entry left, and it-IT
		// is appended at the end.
		assertEquals(Arrays.asList("en-US", "it-IT"), LocaleManager.getActiveLocales());
		assertEquals("en-US", LocaleManager.getDefaultLocale());

		LocaleManager.setDefaultLocale("ja-JP");
		// A tag without a flag, ja-JP here, gives flag resource 0, even when set as the default.
		assertEquals(0, LocaleManager.getDefaultFlagResource());
	}

	/** On a first start the system language, when it has a flag, is added and made the default. */
	@Test
	public void nonEnglishSystemLanguageBecomesTheDefault() {
		Locale system = Locale.getDefault();
		// A fresh LocaleManager in the holder sees a first start; the old one is put back in
		// finally so later tests find it unchanged.
		LocaleManager saved = LocaleManagerHolder.instance;
		try {
			Locale.setDefault(Locale.GERMANY);
			LocaleManagerHolder.instance = new LocaleManager();
			// setContext reads the system locale: Germany gives de-DE, added after en-US and made
			// the default.
			LocaleManager.setContext(RuntimeEnvironment.getApplication());
			assertEquals("de-DE", LocaleManager.getDefaultLocale());
			assertEquals(Arrays.asList("en-US", "de-DE"), LocaleManager.getActiveLocales());
		} finally {
			Locale.setDefault(system);
			LocaleManagerHolder.instance = saved;
		}
	}

	@Test
	public void historyDatabaseListsNewestFirstAndDeletesById() {
		SearchHistoryDatabase.clearEntries();
		// Id -1 marks an entry not yet stored; insertEntry writes a new, distinct id back into
		// each object.
		SearchHistoryEntry older = new SearchHistoryEntry(-1, 1000, "older", SearchManager.TEXT_SEARCH, "en-US");
		SearchHistoryEntry newer = new SearchHistoryEntry(-1, 2000, "newer", SearchManager.INFO_SEARCH, "de-DE");
		assertTrue(SearchHistoryDatabase.insertEntry(older));
		assertTrue(SearchHistoryDatabase.insertEntry(newer));
		assertTrue(older.id != newer.id && older.id != -1);

		ArrayList<SearchHistoryEntry> entries = SearchHistoryDatabase.getEntries();
		assertEquals(2, entries.size());
		// Newest first by the time field: 2000 comes before 1000.
		assertEquals("newer", entries.get(0).term);
		assertEquals(SearchManager.INFO_SEARCH, entries.get(0).service);
		assertEquals("de-DE", entries.get(0).language);

		SearchHistoryDatabase.deleteEntry(newer.id);
		entries = SearchHistoryDatabase.getEntries();
		assertEquals(1, entries.size());
		assertEquals(older.id, entries.get(0).id);
	}

	@Test
	public void savedStateCreatorsRebuildEachIndicatorsState() {
		Parcelable.Creator[] creators = {new CircleSavedStateCreator(), new LineSavedStateCreator(),
				new TitleSavedStateCreator(), new UnderlineSavedStateCreator()};
		for (Parcelable.Creator creator : creators) {
			Parcel parcel = Parcel.obtain();
			// Each creator reads a parent Parcelable, null here, followed by one int.
			parcel.writeParcelable(null, 0);
			parcel.writeInt(2);
			parcel.setDataPosition(0);
			Parcelable state = (Parcelable) creator.createFromParcel(parcel);
			// Each creator's newArray component type names the state class it must build.
			assertEquals(creator.newArray(1).getClass().getComponentType(), state.getClass());
			parcel.recycle();
		}
	}
}
