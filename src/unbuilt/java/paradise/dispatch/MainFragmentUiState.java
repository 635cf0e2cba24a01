package paradise.dispatch;

/**
 * Holds which page is shown and whether the sync button is visible; it is immutable, so updates
 * replace the whole object.
 */
public final class MainFragmentUiState
{
  public final int currentPage;
  public final boolean showSyncButton;
  
  public MainFragmentUiState(int currentPage, boolean showSyncButton)
  {
    this.currentPage = currentPage;
    this.showSyncButton = showSyncButton;
  }
  
  /**
   * A set bit in mask keeps the old field: bit 1 keeps currentPage and bit 2 keeps showSyncButton,
   * so mask 3 gives an equal copy.
   */
  public static MainFragmentUiState copy$default(MainFragmentUiState state, int currentPage, boolean showSyncButton, int mask)
  {
    if ((mask & 0x1) != 0) {
      currentPage = state.currentPage;
    }
    if ((mask & 0x2) != 0) {
      showSyncButton = state.showSyncButton;
    }
    // A null state throws at this point, before anything is built, even when mask keeps neither
    // field.
    state.getClass();
    return new MainFragmentUiState(currentPage, showSyncButton);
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
    return showSyncButton == other.showSyncButton;
  }
  
  @Override
  public final int hashCode()
  {
    // This follows the equals fields, so equal states always hash the same.
    return Boolean.hashCode(showSyncButton) + Integer.hashCode(currentPage) * 31;
  }
  
  @Override
  public final String toString()
  {
    return "MainFragmentUiState(currentPage=" + currentPage + ", showSyncButton=" + showSyncButton + ")";
  }
}
