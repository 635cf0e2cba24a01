package paradise.dispatch;

/**
 * Holds which page is shown, whether the sync button is visible and whether Pro is bought (the pro
 * badge); it is immutable, so updates replace the whole object.
 */
public final class MainFragmentUiState
{
  public final int currentPage;
  public final boolean showSyncButton;
  public final boolean isPro;
  
  public MainFragmentUiState(int currentPage, boolean showSyncButton, boolean isPro)
  {
    this.currentPage = currentPage;
    this.showSyncButton = showSyncButton;
    this.isPro = isPro;
  }
  
  /**
   * A set bit in mask keeps the old field: bit 1 keeps currentPage, bit 2 keeps showSyncButton and
   * bit 4 keeps isPro, so mask 7 gives an equal copy.
   */
  public static MainFragmentUiState copy$default(MainFragmentUiState state, int currentPage, boolean showSyncButton, boolean isPro, int mask)
  {
    if ((mask & 0x1) != 0) {
      currentPage = state.currentPage;
    }
    if ((mask & 0x2) != 0) {
      showSyncButton = state.showSyncButton;
    }
    if ((mask & 0x4) != 0) {
      isPro = state.isPro;
    }
    // A null state throws at this point, before anything is built, even when mask keeps neither
    // field.
    state.getClass();
    return new MainFragmentUiState(currentPage, showSyncButton, isPro);
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MainFragmentUiState)) {
      return false;
    }
    MainFragmentUiState other = (MainFragmentUiState)obj;
    if (currentPage != other.currentPage) {
      return false;
    }
    if (showSyncButton != other.showSyncButton) {
      return false;
    }
    return isPro == other.isPro;
  }
  
  @Override
  public final int hashCode()
  {
    // This follows the equals fields, so equal states always hash the same.
    return Boolean.hashCode(isPro) + (Boolean.hashCode(showSyncButton) + Integer.hashCode(currentPage) * 31) * 31;
  }
  
  @Override
  public final String toString()
  {
    return "MainFragmentUiState(currentPage=" + currentPage + ", showSyncButton=" + showSyncButton + ", isPro=" + isPro + ")";
  }
}
