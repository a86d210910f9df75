package com.evrarel.boolwallet.web;

/**
 * The older screens' page of the app's own web pages (pageName, pagePath, or pageUrl), shown as
 * BlockChain shows any page; its own class names it in the fragment tags that login and the pay
 * password screens clear.
 */
public class WebPage extends BlockChain {
}
