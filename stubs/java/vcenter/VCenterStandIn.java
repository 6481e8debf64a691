/*
 * Stand-in for vCenter Server, which can't be had here: it answers the vim25 calls that this tool
 * makes, over HTTPS on port 443 at /sdk, and keeps the registered extensions in memory while it
 * runs. Start: vcenter.VCenterStandIn <user name> <password>.
 */
package vcenter;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.ExtensionPrivilegeInfo;
import com.vmware.vim25.ExtensionServerInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.ws.Endpoint;

/**
 * The vCenter stand-in: a session manager that accepts one user, and an extension manager.
 */
@WebService(endpointInterface = "com.vmware.vim25.VimPortType", serviceName = "VimService",
        portName = "VimPort", targetNamespace = VimService.NAMESPACE)
public class VCenterStandIn implements VimPortType {

    /** The folder where the appliance caches the downloaded plug-in packages. */
    public static final String CACHE_FOLDER = "/etc/vmware/vsphere-ui/vc-packages/vsphere-client-serenity";

    /** The password of the stand-in's own keystore. */
    private static final String KEYSTORE_PASSWORD = "standin";

    /** The user name that login accepts. */
    private final String userName;

    /** The password that login accepts. */
    private final String password;

    /** The registered extensions by key. */
    private final Map<String, Extension> extensions = new ConcurrentHashMap<>();

    /**
     * Instantiates a new stand-in.
     *
     * @param userName the user name that login accepts
     * @param password the password that login accepts
     */
    public VCenterStandIn(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Starts the stand-in and keeps it running.
     *
     * @param args the user name and the password that login accepts
     * @throws Exception when it cannot start
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: vcenter.VCenterStandIn <user name> <password>");
            System.exit(2);
        }
        start(args[0], args[1]);
    }

    /**
     * Listens with HTTPS on port 443 at /sdk, on every address of this machine.
     *
     * @param userName the user name that login accepts
     * @param password the password that login accepts
     * @throws Exception when it cannot start
     */
    public static void start(String userName, String password) throws Exception {
        new File(CACHE_FOLDER).mkdirs();
        char[] keyPassword = KEYSTORE_PASSWORD.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = VCenterStandIn.class.getResourceAsStream("/vcenter-standin.p12")) {
            keyStore.load(in, keyPassword);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, keyPassword);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        Endpoint.create(new VCenterStandIn(userName, password)).publish(server.createContext("/sdk"));
        server.start();
        System.out.println("vCenter stand-in listening on https://<this machine>:443/sdk");
    }

    /**
     * Builds a managed object reference whose id is its type.
     *
     * @param type the type
     * @return the reference
     */
    private static ManagedObjectReference reference(String type) {
        ManagedObjectReference ref = new ManagedObjectReference();
        ref.setType(type);
        ref.setValue(type);
        return ref;
    }

    @Override
    public ServiceContent retrieveServiceContent(ManagedObjectReference _this) {
        System.out.println("retrieveServiceContent");
        // This fills just the session and extension managers; vCenter's service content also holds
        // the about info, the root folder and other managers.
        ServiceContent content = new ServiceContent();
        content.setSessionManager(reference("SessionManager"));
        content.setExtensionManager(reference("ExtensionManager"));
        return content;
    }

    @Override
    public void login(ManagedObjectReference _this, String userName, String password, String locale)
            throws RuntimeFaultFaultMsg {
        // This checks the one pair given at start; vCenter checks its identity sources, returns a
        // UserSession and refuses with InvalidLogin, not RuntimeFault.
        boolean accepted = this.userName.equals(userName) && this.password.equals(password);
        System.out.println("login " + userName + ": " + (accepted ? "accepted" : "refused"));
        if (!accepted) {
            throw new RuntimeFaultFaultMsg("Cannot complete login due to an incorrect user name or password.",
                    new RuntimeFaultFaultMsg.RuntimeFault());
        }
    }

    @Override
    public void logout(ManagedObjectReference _this) {
        // This ends nothing, as no call here checks for a login; vCenter refuses calls without a
        // session with NotAuthenticated.
        System.out.println("logout");
    }

    @Override
    public Extension findExtension(ManagedObjectReference _this, String extensionKey) {
        Extension extension = extensions.get(extensionKey);
        System.out.println("findExtension " + extensionKey + ": " + (extension == null ? "none" : extension.getVersion()));
        return extension;
    }

    @Override
    public void registerExtension(ManagedObjectReference _this, Extension extension) {
        extensions.put(extension.getKey(), extension);
        StringBuilder line = new StringBuilder("registerExtension ").append(extension.getKey())
                .append(" version ").append(extension.getVersion());
        for (ExtensionClientInfo client : extension.getClient()) {
            line.append(", client url ").append(client.getUrl());
        }
        for (ExtensionServerInfo server : extension.getServer()) {
            line.append(", server url ").append(server.getUrl()).append(" thumbprint ")
                    .append(server.getServerThumbprint());
        }
        line.append(", privileges");
        for (ExtensionPrivilegeInfo privilege : extension.getPrivilegeList()) {
            line.append(" [").append(privilege.getPrivID()).append(']');
        }
        System.out.println(line);
    }

    @Override
    public void unregisterExtension(ManagedObjectReference _this, String extensionKey) throws RuntimeFaultFaultMsg {
        boolean removed = extensions.remove(extensionKey) != null;
        System.out.println("unregisterExtension " + extensionKey + ": " + (removed ? "removed" : "not found"));
        // vCenter answers an unknown key with a NotFound fault rather than this RuntimeFault.
        if (!removed) {
            throw new RuntimeFaultFaultMsg("The extension " + extensionKey + " is not registered.",
                    new RuntimeFaultFaultMsg.RuntimeFault());
        }
    }
}
