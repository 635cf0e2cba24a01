/*
 * Groups consent purposes by scope: STORAGE covers ad and analytics storage, while DMA covers ad
 * user data.
 */
package paradise.config;

public enum ConsentScope {
   STORAGE(ConsentPurpose.AD_STORAGE, ConsentPurpose.ANALYTICS_STORAGE),
   DMA(ConsentPurpose.AD_USER_DATA);

   public final ConsentPurpose[] types;

   private ConsentScope(ConsentPurpose... types) {
      this.types = types;
   }
}
