/*
 * Gives typed, named access to one private SharedPreferences store named "Prefs", which holds the
 * signed-in user's profile, club details, game selection and first-run flags. The outer class
 * reads: each accessor returns a field bound to one key, together with the value to report when
 * that key is absent. The nested editor writes: edit() opens it over the same store, and each
 * editor method returns a field for the same key, so puts can be chained before the batch is
 * applied. Readers and writers stay in step only because each key string, and its value type, are
 * written identically in both halves.
 */
package com.evbemex.aoe.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Each accessor delegates to the helper's field factories with a key and a default. Nothing is
 * cached in this class, so every get() reads whatever is currently in the store.
 */
public final class Prefs_ extends SharedPreferencesHelper {
	
	/**
	 * Stores opened by name through a Context resolve to the same shared object within the
	 * process, so separate instances of this class see the same data. MODE_PRIVATE keeps the file
	 * readable only by this app.
	 */
	public Prefs_(Context context) {
		super(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE));
	}

	/**
	 * Returns a fresh editor over the store this helper was built on. Writes made through it are
	 * not visible to readers until the editor's batch is applied or committed.
	 */
	public PrefsEditor_ edit() {
		return new PrefsEditor_(getSharedPreferences());
	}

	/**
	 * The generic parameter is the editor's own type, so each field's put or remove returns this
	 * editor, and calls can be chained, for example
	 * edit().userId().put(v).hasClub().put(true).apply().
	 */
	public static final class PrefsEditor_ extends EditorHelper<PrefsEditor_> {
		/**
		 * Package-private, so callers obtain an editor only through edit(), which guarantees it
		 * targets the "Prefs" store.
		 */
		PrefsEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		/**
		 * Editor fields carry no default value: a default matters only when reading. Only the key
		 * string and its type must match the reader method of the same name.
		 */
		public StringPrefEditorField<PrefsEditor_> userId() {
			return stringField("userId");
		}

		public BooleanPrefEditorField<PrefsEditor_> hasClub() {
			return booleanField("hasClub");
		}

		public StringPrefEditorField<PrefsEditor_> gameId() {
			return stringField("gameId");
		}

		public StringPrefEditorField<PrefsEditor_> channelId() {
			return stringField("channelId");
		}

		public BooleanPrefEditorField<PrefsEditor_> hasNotify() {
			return booleanField("hasNotify");
		}

		public StringPrefEditorField<PrefsEditor_> device_id() {
			return stringField("device_id");
		}

		public StringPrefEditorField<PrefsEditor_> apptoken() {
			return stringField("apptoken");
		}

		/**
		 * Written as an int here and read as an int by haveinfo(). Writing this key with another
		 * type would make the typed read fail with a ClassCastException from SharedPreferences.
		 */
		public IntPrefEditorField<PrefsEditor_> haveinfo() {
			return intField("haveinfo");
		}

		public StringPrefEditorField<PrefsEditor_> localUserHeadPath() {
			return stringField("localUserHeadPath");
		}

		/**
		 * The only long-typed key. It must be written through this long field, because an int
		 * written under "id" would not be returned by the long read in id().
		 */
		public LongPrefEditorField<PrefsEditor_> id() {
			return longField("id");
		}

		public StringPrefEditorField<PrefsEditor_> regist_time() {
			return stringField("regist_time");
		}

		public StringPrefEditorField<PrefsEditor_> last_login_time() {
			return stringField("last_login_time");
		}

		public StringPrefEditorField<PrefsEditor_> last_login_ip() {
			return stringField("last_login_ip");
		}

		public StringPrefEditorField<PrefsEditor_> is_ban() {
			return stringField("is_ban");
		}

		public StringPrefEditorField<PrefsEditor_> delete_time() {
			return stringField("delete_time");
		}

		public StringPrefEditorField<PrefsEditor_> usertype() {
			return stringField("usertype");
		}

		public StringPrefEditorField<PrefsEditor_> username() {
			return stringField("username");
		}

		public StringPrefEditorField<PrefsEditor_> nickname() {
			return stringField("nickname");
		}

		public StringPrefEditorField<PrefsEditor_> avatar() {
			return stringField("avatar");
		}

		public StringPrefEditorField<PrefsEditor_> sex() {
			return stringField("sex");
		}

		public StringPrefEditorField<PrefsEditor_> description() {
			return stringField("description");
		}

		public StringPrefEditorField<PrefsEditor_> uid() {
			return stringField("uid");
		}

		public StringPrefEditorField<PrefsEditor_> realname() {
			return stringField("realname");
		}

		public StringPrefEditorField<PrefsEditor_> phone() {
			return stringField("phone");
		}

		public StringPrefEditorField<PrefsEditor_> qq() {
			return stringField("qq");
		}

		public StringPrefEditorField<PrefsEditor_> identity() {
			return stringField("identity");
		}

		public IntPrefEditorField<PrefsEditor_> school() {
			return intField("school");
		}

		public StringPrefEditorField<PrefsEditor_> schoolName() {
			return stringField("schoolName");
		}

		/**
		 * Int-typed to match clubId(), whose default of -1 stands for "no club stored".
		 */
		public IntPrefEditorField<PrefsEditor_> clubId() {
			return intField("clubId");
		}

		public StringPrefEditorField<PrefsEditor_> clubName() {
			return stringField("clubName");
		}

		public StringPrefEditorField<PrefsEditor_> clubPic() {
			return stringField("clubPic");
		}

		public IntPrefEditorField<PrefsEditor_> clubCreator() {
			return intField("clubCreator");
		}

		public StringPrefEditorField<PrefsEditor_> clubCreateTime() {
			return stringField("clubCreateTime");
		}

		public StringPrefEditorField<PrefsEditor_> clubUpdateTime() {
			return stringField("clubUpdateTime");
		}

		public StringPrefEditorField<PrefsEditor_> clubDescription() {
			return stringField("clubDescription");
		}

		public StringPrefEditorField<PrefsEditor_> clubDeleteTime() {
			return stringField("clubDeleteTime");
		}

		public StringPrefEditorField<PrefsEditor_> clubBanTime() {
			return stringField("clubBanTime");
		}

		public StringPrefEditorField<PrefsEditor_> clubGameId() {
			return stringField("clubGameId");
		}

		/**
		 * Stored as a string, unlike the int-typed clubGameNumber and clubWinNumber, so callers
		 * must convert it themselves if they need a number.
		 */
		public StringPrefEditorField<PrefsEditor_> clubMemberCount() {
			return stringField("clubMemberCount");
		}

		public StringPrefEditorField<PrefsEditor_> clubRecruit() {
			return stringField("clubRecruit");
		}

		public StringPrefEditorField<PrefsEditor_> clubQQGroup() {
			return stringField("clubQQGroup");
		}

		public IntPrefEditorField<PrefsEditor_> clubGameNumber() {
			return intField("clubGameNumber");
		}

		public IntPrefEditorField<PrefsEditor_> clubWinNumber() {
			return intField("clubWinNumber");
		}

		public StringPrefEditorField<PrefsEditor_> clubGameName() {
			return stringField("clubGameName");
		}

		public IntPrefEditorField<PrefsEditor_> isCreator() {
			return intField("isCreator");
		}

		public StringPrefEditorField<PrefsEditor_> localTeamIconPath() {
			return stringField("localTeamIconPath");
		}

		public StringPrefEditorField<PrefsEditor_> chooseGameId() {
			return stringField("chooseGameId");
		}

		public StringPrefEditorField<PrefsEditor_> chooseGameName() {
			return stringField("chooseGameName");
		}

		/**
		 * The key is spelled "chooseStaus" in both halves. Renaming it in only one half would
		 * leave saved values unreadable.
		 */
		public StringPrefEditorField<PrefsEditor_> chooseStaus() {
			return stringField("chooseStaus");
		}

		/**
		 * The first-run flags read true until something writes false here. A single put(false) per
		 * flag therefore turns that first-run behaviour off for good, unless the store is cleared.
		 */
		public BooleanPrefEditorField<PrefsEditor_> appFirstRun() {
			return booleanField("appFirstRun");
		}

		public BooleanPrefEditorField<PrefsEditor_> tab1First() {
			return booleanField("tab1First");
		}

		public BooleanPrefEditorField<PrefsEditor_> tab2First() {
			return booleanField("tab2First");
		}

		public BooleanPrefEditorField<PrefsEditor_> tab3First() {
			return booleanField("tab3First");
		}

		public BooleanPrefEditorField<PrefsEditor_> tabMineFirst() {
			return booleanField("tabMineFirst");
		}
	}

	/**
	 * Most string keys read as the empty string when absent, so callers cannot tell a missing
	 * value from an empty one that was saved.
	 */
	public StringPrefField userId() {
		return stringField("userId", "");
	}

	public BooleanPrefField hasClub() {
		return booleanField("hasClub", false);
	}

	public StringPrefField gameId() {
		return stringField("gameId", "");
	}

	public StringPrefField channelId() {
		return stringField("channelId", "");
	}

	public BooleanPrefField hasNotify() {
		return booleanField("hasNotify", false);
	}

	public StringPrefField device_id() {
		return stringField("device_id", "");
	}

	public StringPrefField apptoken() {
		return stringField("apptoken", "");
	}

	public IntPrefField haveinfo() {
		return intField("haveinfo", 0);
	}

	public StringPrefField localUserHeadPath() {
		return stringField("localUserHeadPath", "");
	}

	/**
	 * Reads 0 when absent, the same value a stored id of 0 would give.
	 */
	public LongPrefField id() {
		return longField("id", 0);
	}

	public StringPrefField regist_time() {
		return stringField("regist_time", "");
	}

	public StringPrefField last_login_time() {
		return stringField("last_login_time", "");
	}

	public StringPrefField last_login_ip() {
		return stringField("last_login_ip", "");
	}

	public StringPrefField is_ban() {
		return stringField("is_ban", "");
	}

	public StringPrefField delete_time() {
		return stringField("delete_time", "");
	}

	public StringPrefField usertype() {
		return stringField("usertype", "");
	}

	public StringPrefField username() {
		return stringField("username", "");
	}

	public StringPrefField nickname() {
		return stringField("nickname", "");
	}

	public StringPrefField avatar() {
		return stringField("avatar", "");
	}

	/**
	 * Unlike most string fields, "sex" defaults to "1" rather than "", so an unset profile reads
	 * as if the value "1" had been saved.
	 */
	public StringPrefField sex() {
		return stringField("sex", "1");
	}

	public StringPrefField description() {
		return stringField("description", "");
	}

	public StringPrefField uid() {
		return stringField("uid", "");
	}

	public StringPrefField realname() {
		return stringField("realname", "");
	}

	public StringPrefField phone() {
		return stringField("phone", "");
	}

	public StringPrefField qq() {
		return stringField("qq", "");
	}

	public StringPrefField identity() {
		return stringField("identity", "");
	}

	public IntPrefField school() {
		return intField("school", 0);
	}

	public StringPrefField schoolName() {
		return stringField("schoolName", "");
	}

	/**
	 * Defaults to -1 rather than 0, so a stored club id of 0 can still be told apart from no club
	 * at all. Also compare hasClub(), a separate flag that defaults to false.
	 */
	public IntPrefField clubId() {
		return intField("clubId", -1);
	}

	public StringPrefField clubName() {
		return stringField("clubName", "");
	}

	public StringPrefField clubPic() {
		return stringField("clubPic", "");
	}

	/**
	 * Also defaults to -1, while isCreator() defaults to 0.
	 */
	public IntPrefField clubCreator() {
		return intField("clubCreator", -1);
	}

	public StringPrefField clubCreateTime() {
		return stringField("clubCreateTime", "");
	}

	public StringPrefField clubUpdateTime() {
		return stringField("clubUpdateTime", "");
	}

	public StringPrefField clubDescription() {
		return stringField("clubDescription", "");
	}

	public StringPrefField clubDeleteTime() {
		return stringField("clubDeleteTime", "");
	}

	public StringPrefField clubBanTime() {
		return stringField("clubBanTime", "");
	}

	public StringPrefField clubGameId() {
		return stringField("clubGameId", "");
	}

	public StringPrefField clubMemberCount() {
		return stringField("clubMemberCount", "");
	}

	/**
	 * Defaults to "1" when absent, not "".
	 */
	public StringPrefField clubRecruit() {
		return stringField("clubRecruit", "1");
	}

	public StringPrefField clubQQGroup() {
		return stringField("clubQQGroup", "");
	}

	public IntPrefField clubGameNumber() {
		return intField("clubGameNumber", 0);
	}

	public IntPrefField clubWinNumber() {
		return intField("clubWinNumber", 0);
	}

	public StringPrefField clubGameName() {
		return stringField("clubGameName", "");
	}

	public IntPrefField isCreator() {
		return intField("isCreator", 0);
	}

	public StringPrefField localTeamIconPath() {
		return stringField("localTeamIconPath", "");
	}

	/**
	 * Defaults to "1", so a game selection is always reported, even on first launch, while
	 * chooseGameName() defaults to "" and so can disagree with it until both are written.
	 */
	public StringPrefField chooseGameId() {
		return stringField("chooseGameId", "1");
	}

	public StringPrefField chooseGameName() {
		return stringField("chooseGameName", "");
	}

	/**
	 * Defaults to "1", like chooseGameId(). The key keeps the spelling used by the editor.
	 */
	public StringPrefField chooseStaus() {
		return stringField("chooseStaus", "1");
	}

	/**
	 * Reads true on a fresh install because nothing has written this key yet. That is the point of
	 * this default, since a plain false default could not mark a first run.
	 */
	public BooleanPrefField appFirstRun() {
		return booleanField("appFirstRun", true);
	}

	/**
	 * Each tab keeps its own first-visit flag, so clearing one does not affect the others.
	 */
	public BooleanPrefField tab1First() {
		return booleanField("tab1First", true);
	}

	public BooleanPrefField tab2First() {
		return booleanField("tab2First", true);
	}

	public BooleanPrefField tab3First() {
		return booleanField("tab3First", true);
	}

	/**
	 * Same first-visit pattern as the numbered tab flags, with its own key.
	 */
	public BooleanPrefField tabMineFirst() {
		return booleanField("tabMineFirst", true);
	}
}
