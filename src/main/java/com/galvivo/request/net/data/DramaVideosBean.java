/*
 * An empty data type with no fields or methods; its instances carry no data.
 */
package com.galvivo.request.net.data;

public class DramaVideosBean {
}
