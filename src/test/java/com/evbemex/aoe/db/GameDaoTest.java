/*
 * Tests for GameDaoImpl_ on Robolectric. updateGameList replaces the whole stored list,
 * getMyGameList returns games whose is_mine is "1", and getOtherGameList returns the rest,
 * including a null flag. updateGameModel changes one stored game and leaves the others in place.
 */
package com.evbemex.aoe.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.model.GameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDaoTest {

    /**
     * Builds a game named after its id; isMine may be null to stand for a missing flag.
     */
    private static GameModel game(int id, String isMine) {
        GameModel model = new GameModel();
        model.int_id = id;
        model.name = "game" + id;
        model.is_mine = isMine;
        return model;
    }

    private static List<Integer> ids(List<GameModel> games) {
        List<Integer> ids = new ArrayList<>();
        for (GameModel game : games) {
            ids.add(game.int_id);
        }
        return ids;
    }

    @Test
    public void myGamesAreThoseTheServerMarksMineAndAnUpdateReplacesTheList() {
        GameDao dao = GameDaoImpl_.getInstance_(RuntimeEnvironment.getApplication());
        // Game 3 has no is_mine at all and still counts among the other games.
        dao.updateGameList(Arrays.asList(game(1, "1"), game(2, "0"), game(3, null)));

        assertEquals(Arrays.asList(1, 2, 3), ids(dao.getGameList()));
        assertEquals(Arrays.asList(1), ids(dao.getMyGameList()));
        assertEquals(Arrays.asList(2, 3), ids(dao.getOtherGameList()));

        // Game 1 is missing from the second list, so it is removed entirely, not just moved out of
        // mine: queryModel(1) returns null.
        dao.updateGameList(Arrays.asList(game(2, "1"), game(3, "1")));

        assertEquals(Arrays.asList(2, 3), ids(dao.getMyGameList()));
        assertEquals(0, dao.getOtherGameList().size());
        assertNull(dao.queryModel(1));
    }

    @Test
    public void updatingOneGameKeepsTheOthers() {
        GameDao dao = GameDaoImpl_.getInstance_(RuntimeEnvironment.getApplication());
        dao.updateGameList(Arrays.asList(game(1, "0"), game(2, "0")));
        // Saving a changed copy of game 2 moves it to mine and keeps its club id, while game 1
        // stays stored.
        GameModel joined = dao.queryModel(2);
        joined.is_mine = "1";
        joined.my_club_id = "7";
        dao.updateGameModel(joined);

        assertEquals(Arrays.asList(2), ids(dao.getMyGameList()));
        assertEquals("7", dao.queryModel(2).my_club_id);
        assertEquals(2, dao.getGameList().size());
    }
}
