package com.garrorel.crossstitch.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesDaoTest {
    private AppDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private int group(String title) {
        db.favoriteGroupDao().prepareForInsert();
        return (int) db.favoriteGroupDao().insert(new FavoriteGroup(0, 0, title, true, false));
    }

    private int favorite(String path, int groupId) {
        int id = (int) db.patternInfoDao().insertInfo(new PatternInfo(0, path, path, 10, 10, 100, 0, 0));
        int order = db.favoritePatternDao().getMaxOrderInGroup(groupId) + 1;
        db.favoritePatternDao().insert(new FavoritePattern(0, id, groupId, order, 0));
        return id;
    }

    @Test
    public void groupsCrudMoveAndRemove() {
        int a = group("A");
        int b = group("B");
        // the newest group goes first
        List<FavoriteGroup> groups = db.favoriteGroupDao().getAll();
        assertEquals("B", groups.get(0).title);
        assertEquals("A", groups.get(1).title);

        FavoriteGroup renamed = db.favoriteGroupDao().getById(a);
        renamed.title = "A2";
        db.favoriteGroupDao().update(renamed);
        assertEquals("A2", db.favoriteGroupDao().getById(a).title);

        int p1 = favorite("/x/one.xsd", a);
        int p2 = favorite("/x/two.xsd", a);
        assertEquals(2, db.favoriteGroupDao().getSizeOfFavGroup(a));
        assertTrue(db.favoritePatternDao().isFavorite("/x/one.xsd"));

        db.favoritePatternDao().moveToGroup(b, p1);
        assertEquals(1, db.favoriteGroupDao().getSizeOfFavGroup(a));
        assertEquals("/x/one.xsd", db.favoritePatternDao().getPatternsInGroup(b).get(0).filePath);

        db.favoritePatternDao().deleteFavorites(db.favoritePatternDao().getByPatternId(p2));
        assertFalse(db.favoritePatternDao().isFavorite("/x/two.xsd"));

        db.favoriteGroupDao().deleteGroup(a);
        assertNull(db.favoriteGroupDao().getById(a));
        assertEquals(1, db.favoriteGroupDao().getAll().size());
    }
}
