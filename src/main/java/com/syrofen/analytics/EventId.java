/*
 * Turns screen-level product data into analytics events. Each static method fetches a new builder
 * from the MegoTracker singleton, copies its arguments onto it through chained setters and calls
 * build(). The builders read MegoAnalytics.getEventListener() when they are created, so these
 * methods can only reach a listener after analytics has set one up. Prices, quantities and
 * positions travel as strings and are passed on unchanged.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.ProductAddBuilder;
import com.syrofen.analytics.sdk.builders.ProductClickBuilder;
import com.syrofen.analytics.sdk.builders.ProductFilterBuilder;
import com.syrofen.analytics.sdk.builders.ProductViewBuilder;
import com.syrofen.analytics.sdk.builders.WishListAddBuilder;
import com.syrofen.analytics.sdk.builders.WishListBuilder;
import com.syrofen.analytics.sdk.builders.WishListRemoveBuilder;
import com.syrofen.theme.bean.MecomMainView;

import java.util.List;

/**
 * Holds no state, and all methods are static and independent, so they can be called in any order.
 */
public class EventId {
    /**
     * The category is set once before the loop on a single builder; each pass then sets that
     * entry's boxId and calls build(). An empty list leads to no build() call, and a null list
     * throws on size().
     */
    public static void initProductListBuilder(List<MecomMainView> catalogueData, String categoryId, String categoryName)
    {
        ProductViewBuilder builder = MegoTracker.getInstance().getProductViewBuilder();
        builder.setCategoryId(categoryId).setCategoryName(categoryName);
        for (int index = 0, limit = catalogueData.size(); index < limit; index++)
        {
            builder.setProductCubeId(catalogueData.get(index).boxId).build();
        }
    }

    /**
     * ProductFilterBuilder.build() sends the filters added since the last build and then clears
     * that list, so each call carries a single boxId. Category id and name are never cleared, so
     * they stay on every call. For entries with boxIds "a", "b" and "c", three events go out with
     * lists ["a"], ["b"] and ["c"]. An entry whose boxId is null adds nothing, so its event
     * carries an empty list.
     */
    public static void initProductListFiltered(List<MecomMainView> catalogueData, String categoryId, String categoryName )
    {
        ProductFilterBuilder builder = MegoTracker.getInstance().getProductFilterBuilder();
        builder.setCategoryId(categoryId).setCategoryName(categoryName);
        for (int index = 0, limit = catalogueData.size(); index < limit; index++)
        {
            builder.setFilter(catalogueData.get(index).boxId).build();
        }
    }
        /**
         * Each argument goes to the setter of the same meaning, in declared order, and build() is
         * called once on the fresh builder.
         */
        public static void initProductClick(String category_boxid , String category_name , 
                                        String product_name, String brand_product,
                                        String varients, String discounted_price,
                                        String quantity, String product_position ,
                                        String currency_symbel) {
            ProductClickBuilder builder = MegoTracker.getInstance().getProductClickBuilder();
            builder.setCategoryId(category_boxid).setCategoryName(category_name).setProductName(product_name).setProductBrand(
                    brand_product).setProductVariant(varients).setProductPrice(discounted_price).setProductQuantity(quantity).setProductPosition(product_position).setProductCurrency(currency_symbel).build();
            
        }
        
        
        /**
         * Uses the same field mapping as initProductClick plus the coupon, sent through the add
         * form of the cart builder.
         */
        public static void initAddonCart(String category_id,String category_name,
                                         String product_name, String brand_product,
                                         String varients, String discounted_price,
                                         String quantity, String product_position ,
                                         String currency_symbel, String cuppon) {
            ProductAddBuilder builder = MegoTracker.getInstance().getProductAddBuilder() ;
            builder.setCategoryId(category_id).setCategoryName(category_name).setProductName(product_name).setProductBrand(brand_product).setProductVariant(varients).setProductPrice(discounted_price)
            .setProductQuantity(quantity).setProductPosition(product_position).setProductCurrency(currency_symbel).setProductCoupon(cuppon).build();
            
        }
        
        
       /**
        * Uses the same ProductAddBuilder type and setters as initAddonCart, and only the getter
        * differs. MegoTracker.getProductRemoveBuilder() returns the removal form, so the two
        * methods must stay on their separate getters.
        */
       public static void initRemoveonCart(String category_id,String category_name,
                                           String product_name, String brand_product,
                                           String varients, String discounted_price,
                                           String quantity, String product_position ,
                                           String currency_symbel, String cuppon) {
           
           ProductAddBuilder builder = MegoTracker.getInstance().getProductRemoveBuilder();
           builder.setCategoryId(category_id).setCategoryName(category_name).setProductName(product_name).setProductBrand(brand_product).setProductVariant(varients).setProductPrice(discounted_price)
           .setProductQuantity(quantity).setProductPosition(product_position).setProductCurrency(currency_symbel).setProductCoupon(cuppon).build();
           
       }
       
/*-----------Wishlist Data-----------*/
       

       public static void initProductWhishListListBuilder(String category_boxid , String product_name,
                                                          String brand_product, String varients,
                                                          String discounted_price, String quantity,
                                                          String product_position) {
           // Takes no category name or currency, so this method never sets those fields on the
           // wish-list builder.
           WishListBuilder builder = MegoTracker.getInstance().getWishListBuilder();
           builder.setCategoryId(category_boxid).setProductName(product_name).setProductBrand(brand_product)
           .setProductVariant(varients).setProductPrice(discounted_price).setProductQuantity(quantity)
           .setProductPosition(product_position).build();
           
       }
        
       
       
       /**
        * Unlike the other two wish-list methods, this one also passes category name, currency and
        * coupon.
        */
       public static void initWishlistAddonCart(String category_boxid , String category_name,
                                                String product_name, String brand_product,
                                                String varients, String discounted_price,
                                                String quantity, String product_position,
                                                String currency_symbel, String cuppon) {
           
           WishListAddBuilder builder = MegoTracker.getInstance().getWishListAddBuilder();
           builder.setCategoryId(category_boxid).setCategoryName(category_name).setProductName(product_name).setProductBrand(brand_product)
           .setProductVariant(varients).setProductPrice(discounted_price).setProductQuantity(quantity)
           .setProductPosition(product_position).setProductCurrency(currency_symbel).setProductCoupon(cuppon).build();
       }
         
       
       /**
        * Takes the same seven arguments as initProductWhishListListBuilder, in the same order, and
        * sends them through the wish-list remove builder.
        */
       public static void initWishlistRemoveonCart(String category_boxid , String product_name,
                                                   String brand_product, String varients,
                                                   String discounted_price, String quantity,
                                                   String product_position) {
           WishListRemoveBuilder builder = MegoTracker.getInstance().getWishListRemoveBuilder();
           builder.setCategoryId(category_boxid).setProductName(product_name).setProductBrand(brand_product)
           .setProductVariant(varients).setProductPrice(discounted_price).setProductQuantity(quantity)
           .setProductPosition(product_position) .build();
           
       }
}
