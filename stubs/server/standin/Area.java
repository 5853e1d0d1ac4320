// Stand-in server: one area of the backend API (see StandInServer).
package standin;

interface Area {
    void register(Router router, Store store);
}
