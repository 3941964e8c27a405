/*
 * Holds the values tied to one login: user name, session ID, a default product group, and the
 * product groups and additional services that are allowed. Most fields are plain get/set pairs.
 * The two list getters create an empty ArrayList on first read when the field is null, so callers
 * never get null from them and can add items straight into the returned list.
 */
package com.telriza.dpd.shared.login;

import com.telriza.dpd.domain.DPDAdditionalService;
import com.telriza.dpd.domain.DPDProductGroup;

import java.util.ArrayList;
import java.util.List;

public class SessionData
{
  private String username;

  private String sessionID;

  private DPDProductGroup defaultProduct;

  private List<DPDProductGroup> allowedProducts;

  private List<DPDAdditionalService> allowedAdditionalServices;

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getSessionID()
  {
    return sessionID;
  }

  public void setSessionID(String sessionID)
  {
    this.sessionID = sessionID;
  }

  public DPDProductGroup getDefaultProduct()
  {
    return defaultProduct;
  }

  public void setDefaultProduct(DPDProductGroup defaultProduct)
  {
    this.defaultProduct = defaultProduct;
  }

  public List<DPDProductGroup> getAllowedProducts()
  {
    // Goes through the setter, so a later setAllowedProducts(null) just re-arms this lazy creation
    // on the next read; the same holds for the additional-services list below.
    if (allowedProducts == null)
      setAllowedProducts(new ArrayList<DPDProductGroup>());

    return allowedProducts;
  }

  public void setAllowedProducts(List<DPDProductGroup> allowedProducts)
  {
    this.allowedProducts = allowedProducts;
  }

  public List<DPDAdditionalService> getAllowedAdditionalServices()
  {
    if (allowedAdditionalServices == null)
      setAllowedAdditionalServices(new ArrayList<DPDAdditionalService>());

    return allowedAdditionalServices;
  }

  public void setAllowedAdditionalServices(List<DPDAdditionalService> allowedAdditionalServices)
  {
    this.allowedAdditionalServices = allowedAdditionalServices;
  }
}
