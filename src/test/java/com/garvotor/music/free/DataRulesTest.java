/*
 * Checks the storage rules of the data managers: keyword counting and the top-twenty cut, refusal
 * of duplicate links, twenty-row pages of collected songs with the newest first, and ids given to
 * new local lists. Creating the Device field ties the application's database to each test's fresh
 * application.
 */
package com.garvotor.music.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvotor.music.free.data.manager.CollectManager;
import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.FavoriteManager;
import com.garvotor.music.free.data.manager.KeyWordManager;
import com.garvotor.music.free.data.manager.LocalListManager;
import com.garvotor.music.free.data.manager.MissionManager;
import com.garvotor.music.free.data.model.KeyWordModel;
import com.garvotor.music.free.data.model.LocalListModel;
import com.garvotor.music.free.data.model.MissionModel;
import com.garvotor.music.free.data.model.MusicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private final Device device = new Device();

    /**
     * Builds a song with only a title and file link set.
     */
    private static MusicModel song(String title, String link) {
        MusicModel model = new MusicModel();
        model.setTitle(title);
        model.setFile_link(link);
        return model;
    }

    @Test
    public void keywordRepeatsCountAndOnlyTheTopTwentyShow() {
        KeyWordManager manager = new KeyWordManager();
        for (int i = 0; i < 25; i++) {
            KeyWordModel model = new KeyWordModel();
            model.setKeyword("word" + i);
            // add returns false for a keyword not yet stored and true when it only raises an
            // existing keyword's count.
            assertFalse(manager.add(model));
        }
        for (int i = 0; i < 3; i++) {
            KeyWordModel again = new KeyWordModel();
            again.setKeyword("word24");
            assertTrue(manager.add(again));
        }
        List<KeyWordModel> top = manager.getAlList();
        // Of 25 keywords only 20 come back, and word24, repeated three times, leads with a count
        // of 3.
        assertEquals(20, top.size());
        assertEquals("word24", top.get(0).getKeyword());
        assertEquals(3, top.get(0).getCount());
    }

    @Test
    public void duplicateLinksAreRefused() {
        DownManager downloads = new DownManager();
        assertFalse(downloads.add(song("A", "/music/a.mp3")));
        // A second song with the same link is refused, add returning true, and the list keeps one
        // row.
        assertTrue(downloads.add(song("A again", "/music/a.mp3")));
        assertEquals(1, downloads.getAlList().size());

        FavoriteManager favorites = new FavoriteManager();
        favorites.add(song("A", "/music/a.mp3"));
        favorites.add(song("A", "/music/a.mp3"));
        favorites.add(song("B", "/music/b.mp3"));
        // Adding the same song twice leaves two favourites, A and B; deleting the first listed one
        // leaves A first, so B was listed first.
        assertEquals(2, favorites.getCount());
        favorites.delete(favorites.getAlList().get(0).getId());
        assertEquals("A", favorites.getAlList().get(0).getTitle());

        MissionManager missions = new MissionManager();
        MissionModel mission = new MissionModel();
        mission.setUrl("http://x/a.mp3");
        missions.add(mission);
        missions.add(mission);
        assertEquals(1, missions.getAlList().size());
    }

    @Test
    public void collectPagesAreTwentyNewestFirst() {
        CollectManager collect = new CollectManager();
        for (int i = 1; i <= 45; i++) {
            collect.add(song("S" + i, "/c/" + i));
        }
        // Pages start at 1 and hold 20 songs, newest first: page 1 opens with S45, page 2 with
        // S25, page 3 holds the last 5 and page 4 is empty.
        assertEquals("S45", collect.getAlList(1).get(0).getTitle());
        assertEquals(20, collect.getAlList(2).size());
        assertEquals("S25", collect.getAlList(2).get(0).getTitle());
        assertEquals(5, collect.getAlList(3).size());
        assertEquals(0, collect.getAlList(4).size());
    }

    @Test
    public void newListsGetTheirOwnIds() {
        LocalListManager lists = new LocalListManager();
        LocalListModel first = new LocalListModel();
        first.setTitle("Road trip");
        LocalListModel second = new LocalListModel();
        second.setTitle("Sleep");
        int a = lists.addModel(first);
        int b = lists.addModel(second);
        // addModel returns the new list's id; consecutive lists get consecutive positive ids.
        assertTrue(a > 0);
        assertEquals(a + 1, b);
        List<LocalListModel> all = lists.getAlList();
        // The newest list comes first, and delete takes an id and removes that one list.
        assertEquals("Sleep", all.get(0).getTitle());
        assertEquals(b, all.get(0).getId());
        lists.delete(a);
        assertEquals(1, lists.getAlList().size());
    }
}
