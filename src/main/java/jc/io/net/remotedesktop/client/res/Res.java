/*
 * Empty class that Comms uses as the anchor for loading its key and certificate resources.
 */
package jc.io.net.remotedesktop.client.res;

public class Res {
}
