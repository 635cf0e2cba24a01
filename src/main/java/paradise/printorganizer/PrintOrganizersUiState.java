/*
 * Immutable snapshot of the organizer print screen: which tab is open, what the main button does,
 * the preview pages, the result file path, which organizer sheets to include and the grids and
 * settings they use. The view model never edits a state in place; it swaps in a new object built
 * by copy$default through compareAndSet. Equality and hashing cover every field, so a state flow
 * can skip an update that changes nothing. Six reference fields are null-checked on construction;
 * resultFilePath, settings and needleSettings pass through unchecked.
 */
package paradise.printorganizer;

import java.util.ArrayList;
import java.util.List;

import paradise.ads4.LayoutInflater2;
import paradise.hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;

public final class PrintOrganizersUiState {

    /**
     * Текущий таб - экран с настройками или превью.
     */
    public final PrintOrganizersTab currentTab;

    /**
     * Действие для текущей кнопки.
     */
    public final PageAction buttonType;

    /**
     * Raw-typed list of preview pages for the result tab; the view model checks it only for
     * emptiness, and an empty list makes the button resolve to CREATE.
     */
    public final List pages;

    /**
     * Путь к файлу результата.
     */
    public final String resultFilePath;

    /**
     * Должен ли добавляться органайзер для установки иглы.
     */
    public final boolean addNeedle;

    /**
     * Должен ли добавляться пако из 50 фото.
     */
    public final boolean addPako50;

    /**
     * Должен ли добавляться пако из 30 фото.
     */
    public final boolean addPako30;

    /**
     * Должен ли добавляться дубко.
     */
    public final boolean addDubko;

    /**
     * Должен ли добавляться органайзер с кастомным заполнением.
     */
    public final boolean addCustom;

    /**
     * Общие настройки органайзеров.
     */
    public final OrganizerSettings settings;

    /**
     * Сетка для органайзера с кастомным заполнением.
     */
    public final OrganizerGrid customConfig;

    /**
     * Настройки для органайзера иглы.
     */
    public final OrganizerSettings needleSettings;

    /**
     * Сетка для страницы иглы на горизонтальной ориентации.
     */
    public final OrganizerGrid needleLandConfig;

    /**
     * Сетка для страницы иглы на вертикальной ориентации.
     */
    public final OrganizerGrid needlePortConfig;

    /**
     * Stores every argument as given; the pages list is kept by reference, so a caller that later
     * mutates it also changes this state.
     */
    public PrintOrganizersUiState(PrintOrganizersTab currentTab, PageAction buttonType, List pages, String resultFilePath, boolean addNeedle, boolean addPako50, boolean addPako30, boolean addDubko, boolean addCustom, OrganizerSettings settings, OrganizerGrid customConfig, OrganizerSettings needleSettings, OrganizerGrid needleLandConfig, OrganizerGrid needlePortConfig) {
        // Each check throws, naming the parameter, if that argument is null; the fields not
        // checked here may legitimately hold null.
        Intrinsics.checkNotNullParameter(currentTab, "currentTab");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(customConfig, "customConfig");
        Intrinsics.checkNotNullParameter(needleLandConfig, "needleLandConfig");
        Intrinsics.checkNotNullParameter(needlePortConfig, "needlePortConfig");
        this.currentTab = currentTab;
        this.buttonType = buttonType;
        this.pages = pages;
        this.resultFilePath = resultFilePath;
        this.addNeedle = addNeedle;
        this.addPako50 = addPako50;
        this.addPako30 = addPako30;
        this.addDubko = addDubko;
        this.addCustom = addCustom;
        this.settings = settings;
        this.customConfig = customConfig;
        this.needleSettings = needleSettings;
        this.needleLandConfig = needleLandConfig;
        this.needlePortConfig = needlePortConfig;
    }

    /**
     * Kotlin-style default copy: each set bit in mask keeps the old field and ignores the matching
     * argument, each cleared bit takes the argument. Bits follow field order, from 1 for
     * currentTab up to 8192 for needlePortConfig, so all bits set is 16383. For example, 16381
     * clears only bit 2 and replaces just buttonType, and 16378 clears bits 1 and 4 and replaces
     * currentTab and pages.
     */
    public static PrintOrganizersUiState copy$default(PrintOrganizersUiState state, PrintOrganizersTab currentTab, PageAction buttonType, ArrayList pages, String resultFilePath, boolean addNeedle, boolean addPako50, boolean addPako30, boolean addDubko, boolean addCustom, OrganizerSettings settings, OrganizerGrid customConfig, OrganizerSettings needleSettings, OrganizerGrid needleLandConfig, OrganizerGrid needlePortConfig, int mask) {
        PrintOrganizersTab newTab = (mask & 1) != 0 ? state.currentTab : currentTab;
        PageAction newButtonType = (mask & 2) != 0 ? state.buttonType : buttonType;
        List newPages = (mask & 4) != 0 ? state.pages : pages;
        String newResultFilePath = (mask & 8) != 0 ? state.resultFilePath : resultFilePath;
        boolean newAddNeedle = (mask & 16) != 0 ? state.addNeedle : addNeedle;
        boolean newAddPako50 = (mask & 32) != 0 ? state.addPako50 : addPako50;
        boolean newAddPako30 = (mask & 64) != 0 ? state.addPako30 : addPako30;
        boolean newAddDubko = (mask & 128) != 0 ? state.addDubko : addDubko;
        boolean newAddCustom = (mask & 256) != 0 ? state.addCustom : addCustom;
        OrganizerSettings newSettings = (mask & 512) != 0 ? state.settings : settings;
        OrganizerGrid newCustomConfig = (mask & 1024) != 0 ? state.customConfig : customConfig;
        OrganizerSettings newNeedleSettings = (mask & 2048) != 0 ? state.needleSettings : needleSettings;
        OrganizerGrid newNeedleLandConfig = (mask & 4096) != 0 ? state.needleLandConfig : needleLandConfig;
        OrganizerGrid newNeedlePortConfig = (mask & 8192) != 0 ? state.needlePortConfig : needlePortConfig;
        // Repeats the constructor checks on the merged values, so clearing a bit while passing
        // null for a required field fails here.
        Intrinsics.checkNotNullParameter(newTab, "currentTab");
        Intrinsics.checkNotNullParameter(newButtonType, "buttonType");
        Intrinsics.checkNotNullParameter(newPages, "pages");
        Intrinsics.checkNotNullParameter(newCustomConfig, "customConfig");
        Intrinsics.checkNotNullParameter(newNeedleLandConfig, "needleLandConfig");
        Intrinsics.checkNotNullParameter(newNeedlePortConfig, "needlePortConfig");
        return new PrintOrganizersUiState(newTab, newButtonType, newPages, newResultFilePath, newAddNeedle, newAddPako50, newAddPako30, newAddDubko, newAddCustom, newSettings, newCustomConfig, newNeedleSettings, newNeedleLandConfig, newNeedlePortConfig);
    }

    /**
     * Enum and boolean fields are compared directly; the rest use Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise defers to equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintOrganizersUiState)) {
            return false;
        }
        PrintOrganizersUiState other = (PrintOrganizersUiState) obj;
        if (this.currentTab != other.currentTab || this.buttonType != other.buttonType || !Intrinsics.areEqual(this.pages, other.pages) || !Intrinsics.areEqual(this.resultFilePath, other.resultFilePath) || this.addNeedle != other.addNeedle || this.addPako50 != other.addPako50 || this.addPako30 != other.addPako30 || this.addDubko != other.addDubko || this.addCustom != other.addCustom || !Intrinsics.areEqual(this.settings, other.settings) || !Intrinsics.areEqual(this.customConfig, other.customConfig) || !Intrinsics.areEqual(this.needleSettings, other.needleSettings) || !Intrinsics.areEqual(this.needleLandConfig, other.needleLandConfig) || !Intrinsics.areEqual(this.needlePortConfig, other.needlePortConfig)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order, each step multiplying the running value by 31 before
     * adding the next field's hash. It starts from currentTab, and helper calls fold in pages, the
     * nullable resultFilePath and the five flags; needlePortConfig is added last. Every field
     * compared in equals is hashed, so equal states give equal hashes.
     */
    @Override
    public final int hashCode() {
        return this.needlePortConfig.hashCode() + ((this.needleLandConfig.hashCode() + ((this.needleSettings.hashCode() + ((this.customConfig.hashCode() + ((this.settings.hashCode() + HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combineBoolean(LayoutInflater2.combineNullable(paradise.lists.HashUtils.combineHash(this.pages, (this.buttonType.hashCode() + (this.currentTab.hashCode() * 31)) * 31, 31), 31, this.resultFilePath), 31, this.addNeedle), 31, this.addPako50), 31, this.addPako30), 31, this.addDubko), 31, this.addCustom)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Prints every field in declaration order as PrintOrganizersUiState(name=value, ...), for logs
     * and debugging.
     */
    @Override
    public final String toString() {
        StringBuilder q = new StringBuilder("PrintOrganizersUiState(currentTab=");
        q.append(this.currentTab);
        q.append(", buttonType=");
        q.append(this.buttonType);
        q.append(", pages=");
        q.append(this.pages);
        q.append(", resultFilePath=");
        q.append(this.resultFilePath);
        q.append(", addNeedle=");
        q.append(this.addNeedle);
        q.append(", addPako50=");
        q.append(this.addPako50);
        q.append(", addPako30=");
        q.append(this.addPako30);
        q.append(", addDubko=");
        q.append(this.addDubko);
        q.append(", addCustom=");
        q.append(this.addCustom);
        q.append(", settings=");
        q.append(this.settings);
        q.append(", customConfig=");
        q.append(this.customConfig);
        q.append(", needleSettings=");
        q.append(this.needleSettings);
        q.append(", needleLandConfig=");
        q.append(this.needleLandConfig);
        q.append(", needlePortConfig=");
        q.append(this.needlePortConfig);
        q.append(")");
        return q.toString();
    }
}
